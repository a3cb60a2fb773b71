package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Map;

/**
 * Data source factory that also exposes the headers and request properties it applies.
 */
public interface HeaderDataSourceFactory extends DataSource.Factory {

    /**
     * Creates a data source for the given source type.
     */
    DataSource createDataSource(int sourceType);

    /**
     * Returns the headers that will be used for all data-source requests.
     * */
    Map<String,String> getHeaders();

    /**
     * Returns the request properties that will be used for all data-source requests.
     * */
    Map<String,String> getRequestProperties();
}
