package com.beltarex.bravoto.list.data

import app.content.Tag
import app.pagination2.RemotePaginatedList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("unused")
interface ListHttpApi {
    @GET("tags")
    suspend fun getTags(@Query("page") page: Int) : RemotePaginatedList<Tag>

    /**
     * routeName fills the whole first path segment, so one method serves every content list.
     * Each tag id is sent as a repeated "tags" parameter; a null search_text is left out.
     */
    @GET("{routeName}")
    suspend fun getContents(
        @Path("routeName") routeName: String,
        @Query("page") page: Int,
        @Query("search_text") searchText: String?,
        @Query("tags") tags: List<String>?,
    ) : RemotePaginatedList<ContentItem>

    /**
     * Returns the bare item, not wrapped in an envelope.
     */
    @GET("{routeName}/{id}")
    suspend fun getContent(
        @Path("routeName") routeName: String,
        @Path("id") id: String
    ) : ContentItem
}
