/*
 * Empty marker interface; InfoListAdapter keeps a field of this type, set to null.
 */
package com.rennevan.hangye.adapter;

public interface ListCallback {
}
