package com.norranor.core.view.refresh;

/**
 * EmptyView passes "refresh" or "more" here, and calls cancel only from its loading button.
 */
public interface DataCallBack {
    /**
     * 刷新加载更多
     * 并获取返回值，如果有，Refresh 相关状态已经自动控制。
     * 如果没有什么数据需要调用 empty.showEmpty();
     * 如果网络报错，请调用 empty.showError();
     */
    public void getData(String action);

    /**
     * 如果有网络请求想取消，请把网络请求线程去掉，并去掉其他进程，比如loading
     * 如果不想取消，只要实现接口就行，不用做其他处理
     */
    public void cancel();
}
