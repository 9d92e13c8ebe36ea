package com.beltarex.bravoto.list.data

import a7.ContentItem
import a7.ContentsPage
import a7.TagsPage
import e4.ReportsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("unused")
interface ListHttpApi {
    @GET("tags")
    suspend fun getTags(@Query("page") page: Int) : ReportsResponse<TagsPage>

    /**
     * routeName fills the whole first path segment, so one method serves every content list.
     */
    @GET("{routeName}")
    suspend fun getContents(
        @Path("routeName") routeName: String,
        @Query("page") page: Int,
        @Query("search_text") searchText: String?,
        @Query("tags") tags: List<String>,
    ) : ReportsResponse<ContentsPage>

    /**
     * Returns the bare item, not wrapped in ReportsResponse.
     */
    @GET("{routeName}/{id}")
    suspend fun getContent(
        @Path("routeName") routeName: String,
        @Path("id") id: String
    ) : ContentItem
}
