/*
 * A plain enum with five constants and no data; the declaration order sets each ordinal, from
 * LOADING at 0 to ERROR_EMPTY at 4.
 */
package li.etc.paging.pageloader3

/**
 * The state of a paged list in the maker's page-loader library (li.etc.paging.pageloader3): a
 * page is loading, loading finished with or without data, or failed with or without data already
 * shown.
 */
enum class PageDataStatus {
    LOADING,
    SUCCESS_DATA,
    SUCCESS_EMPTY,
    ERROR_DATA,
    ERROR_EMPTY,
}
