package com.norlatix.wallet.adapter;

import com.norlatix.common.data.RequestParams;

/**
 * A record list loaded page by page: the query keeps the page number and loads, the callback (the
 * list page) gives the request's own parameters and takes each page.
 */
public interface PageableContract {

    interface PageableQuery {
        void queryFirstPage();

        void queryNextPage();

        boolean isFirstPage();

        void nextPage();
    }

    interface QueryCallback<T> {
        RequestParams onPrepareParameters();

        void onPreQuery();

        void onPostQuery();

        void onQuerySuccess(T result);

        void onQueryError(int requestCode, String error);
    }
}
