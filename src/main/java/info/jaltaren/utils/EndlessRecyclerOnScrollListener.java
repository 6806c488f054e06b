package info.jaltaren.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int current_page = 1;
    // the number of rows when more were last asked for: ask again only once more have arrived
    private int loadedCount = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemsCount = layoutManager.getItemCount();
        if (totalItemsCount > loadedCount && layoutManager.findLastVisibleItemPosition() == totalItemsCount - 1) {
            loadedCount = totalItemsCount;
            current_page++;
            onLoadMore(current_page, totalItemsCount, recyclerView);
        }
    }

    public abstract void onLoadMore(int current_page, int totalItemsCount, RecyclerView view);
}
