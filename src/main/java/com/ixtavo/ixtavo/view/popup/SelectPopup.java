/*
 * Base for full-screen list popups that filter a hospital search. initView inflates a list inside
 * an XRefreshView with pull refresh and pull load turned off. Subclasses fill the list through
 * loadData and react to taps by editing the shared ReqJsonHospitalList. Registered
 * SelectionListeners receive strings through notifySelected.
 */
package com.ixtavo.ixtavo.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.andview.refreshview.XRefreshView;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback.ResultListener;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.callback2.SelectionSource;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;

public abstract class SelectPopup extends PopupWindow implements SelectionSource {

    public Context context = ScmyCoreUtils.getAppContext();

    private XRefreshView refreshView;
    private ListView listView;

    /**
     * Null until setRequest is called. Subclass click handlers modify it in place, so it must be
     * set before the user taps a row.
     */
    private ReqJsonHospitalList request;

    public ReqJsonHospitalList getRequest() {
        return request;
    }

    public void setRequest(ReqJsonHospitalList request) {
        this.request = request;
    }

    private ArrayList<SelectionListener> listeners;

    /**
     * Public hook that GenderPopup calls with the picked text; nothing in this class sets it.
     */
    public ResultListener selectListener;

    @Override
    public void notifySelected(String value) {
        for (SelectionListener listener : listeners) {
            listener.onSelected(value);
        }
    }

    @Override
    public void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    public XRefreshView getRefreshView() {
        return refreshView;
    }

    public ListView getListView() {
        return listView;
    }

    public SelectPopup() {
        // initView is overridable and runs before subclass field initializers. Subclasses
        // therefore assign their fields inside initView and declare them without initializers,
        // since an initializer would overwrite the assigned value.
        initView();
    }

    public void initView() {
        FrameLayout content = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.scmy_fragment_sub_content_list, null);
        refreshView = (XRefreshView) content.findViewById(R.id.x_refresh_view);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
        listView = (ListView) refreshView.findViewById(R.id.lv_common);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setContentView(content);
        // Created last, so add, remove or notify calls made before this line, including in a
        // subclass before super.initView, meet a null list.
        listeners = new ArrayList<>();
    }

    public abstract void loadData(String data);

}
