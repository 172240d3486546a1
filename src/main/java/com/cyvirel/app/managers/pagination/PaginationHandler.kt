package com.cyvirel.app.managers.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a list is scrolled to within the threshold of its last row. It asks
 * once per list length: the next request waits until the rows have grown.
 */
class PaginationHandler private constructor(
    recyclerView: RecyclerView,
    private val threshold: Int,
    private val pageSize: Int,
    private val listener: (PaginationPage) -> Unit
) : RecyclerView.OnScrollListener() {
    private var askedAtCount = -1
    private var page = 0

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        if (count > askedAtCount && layoutManager.findLastVisibleItemPosition() >= count - 1 - threshold) {
            askedAtCount = count
            page++
            listener(PaginationPage(page, pageSize))
        }
    }

    class Builder {
        private var recyclerView: RecyclerView? = null
        private var threshold = 0
        private var pageSize = 0
        private var listener: ((PaginationPage) -> Unit)? = null

        fun setRecyclerView(recyclerView: RecyclerView) = apply { this.recyclerView = recyclerView }

        fun setVisibleThreshold(threshold: Int) = apply { this.threshold = threshold }

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun setOnLoadMoreListener(listener: (PaginationPage) -> Unit) = apply { this.listener = listener }

        fun build() = PaginationHandler(recyclerView!!, threshold, pageSize, listener!!)
    }
}
