/*
 * Adds paging state and a single-call result handler to XRefreshView. getPageNum turns an action
 * string into the page to request. notifyDataSetChange applies the returned page to an adapter,
 * the footer and an EmptyView.
 */
package com.norranor.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;
import com.norranor.core.base.BaseGenericAdapter;

import java.util.List;

public class RefreshView extends XRefreshView {

    /**
     * One-based; changed only by getPageNum and setPageNum.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private Context mContext;

    public RefreshView(Context context) {
        super(context);
        this.mContext = context;
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * 获取当前的页号
     * 如果是refresh，就是１
     * 如果是,more,是当前页号再加１
     * 如果是again，就是当前页号没变
     * @return 当前页号
     */
    public int getPageNum(String action){
        // Matching ignores case, and any other action, including null, returns the page unchanged.
        // For example, "refresh" returns 1, then two "more" calls return 2 and 3.
        if("refresh".equalsIgnoreCase(action)){
            pageNum = 1;
        }else if("more".equalsIgnoreCase(action)){
            pageNum++;
        }else if("again".equalsIgnoreCase(action)) {
            //啥都不执行
        }
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize(){
        return this.pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Status 0 enables pull-to-load and 2 disables it; any other value changes nothing.
     */
    public void footerStatus(int status){
        if(status == 0){
            this.setPullLoadEnable(true);
        }else if(status == 1){
            //留着　自己定义中间状态吧。
        }else if(status == 2){
            this.setPullLoadEnable(false);
        }
    }

    /**
     * 一次性通知改变
     *
     * @param action
     */
    public void notifyDataSetChange(String action,List listAdd,BaseGenericAdapter adapter,EmptyView emptyView){
        // action must not be null.
        if("refresh".equalsIgnoreCase(action.toString())){
            // Clearing first means the new list replaces the old data instead of being appended to
            // it.
            adapter.clearList();
            stopRefresh();
        }else if("more".equalsIgnoreCase(action.toString())){
            stopLoadMore();
        }else if("again".equalsIgnoreCase(action.toString())){

        }
        // With pageSize 10, a page of 7 items is added and load-more is disabled, since no further
        // page is expected; a page of 10 items leaves it enabled.
        if(listAdd != null && !listAdd.isEmpty()){
            adapter.addList(listAdd);
            footerStatus(0);
            if(listAdd.size() < this.pageSize){
                footerStatus(2);
            }
            if(adapter.getCount() == 0 ){
                emptyView.showEmpty();
            }else{
                emptyView.showContent();
                adapter.notifyDataSetChanged();
            }
        }else{
            // An empty page disables load-more. The empty page is shown only if nothing remains in
            // the adapter; otherwise the current view stays.
            footerStatus(2);
            if(adapter.getCount() == 0 )
                emptyView.showEmpty();
        }
    }
}
