/*
 * Plain holder for a list item: id, title, content, one picture address and a list of pictures.
 * ItemListAdapter reads only the title.
 */
package com.rennevan.hangye.entity;

import java.util.List;

/**
 * 列表基本项（产品等）：标题、内容、图片
 */
public class BaseItem {
	private int id;
	private String title;
	private String content;
	private String pic;
	/**
	 * Each picture is an InfoDetail, which carries the image address and type fields.
	 */
	private List<InfoDetail> pics;

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public List<InfoDetail> getPics() {
		return pics;
	}

	public void setPics(List<InfoDetail> pics) {
		this.pics = pics;
	}
}
