/*
 * Grid adapter that always reports 21 cells and hands each cell's creation to ViewFactory, along
 * with the current column count and a holder carrying the position, recycled view and parent.
 */
package com.ixtavo.ixtavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtavo.ixtavo.factory.ViewFactory;

/**
 * 宫格布局数据适配器
 */
public class GridAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private int columns;
    /**
     * One holder is shared by every getView call, and each call overwrites its fields.
     */
    private GridItemHolder holder;

    public GridAdapter(Context context, int columns){
        inflater = LayoutInflater.from(context);
        this.columns = columns;
        holder = new GridItemHolder();
    }

    /**
     * Does not call notifyDataSetChanged, so callers must refresh the grid themselves for the new
     * column count to show.
     */
    public void setColumns(int columns){
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // Fixed count, independent of any data set.
        return 21;
    }

    @Override
    public Object getItem(int position) {
        // No backing data; getItem returns null and getItemId always returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 共享同一个 holder 传给视图工厂
        holder.position = position;
        holder.view = convertView;
        holder.parent = parent;
        // ViewFactory must read the holder before the next getView call, which reuses the same
        // holder.
        return ViewFactory.createView(columns, holder);
    }

    public static class GridItemHolder{
        public int position;
        public View view;
        public ViewGroup parent;
    }
}
