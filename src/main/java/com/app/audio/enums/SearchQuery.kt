/*
 * Holds filter strings for content search, made of comma-separated terms such as key:value pairs
 * or field comparisons. Some entries are whole filters, while others begin with a comma and fit
 * only after another filter. Entries containing %s or %d are templates that must be filled through
 * String.format before use.
 */
package com.app.audio.enums

/**
 * Search Queries
 */
enum class SearchQuery(val query: String) {
    /**
     * SortByRating and SortByDate start with a comma, so they fit only after a base filter such as
     * CommonSearchKey.
     */
    SortByRating(query = ",avgRating-"),
    SortByDate(query = ",releaseDate-"),
    CommonSearchKey(query = "active:Y,androidEnabled:Y"),
    StreamNowBanner(query = "featured:Y,releaseDate-,streamingStartDate-"),
    StreamNowBannerRadio(query = "featured:Y,androidEnabled:Y,releaseDate-,streamingStartDate-,movieType:Live"),
    MovieSearchAvg(query = "avgRating>3,active:Y,androidEnabled:Y"),
    ZettaMovieOriginal(query = "movieType:Movie,active:Y,androidEnabled:Y,streamingStartDate-"),
    ShortFilms(query = "movieType:Live,active:Y,androidEnabled:Y"),
    WebSeries(query = "movieType:Series,active:Y,androidEnabled:Y"),
    StagPlays(query = "movieType:Movie,active:Y,androidEnabled:Y"),
    Documentary(query = "movieType:Documentary,active:Y,androidEnabled:Y"),
    MusicVideos(query = "movieType:MusicVideo,active:Y,androidEnabled:Y"),
    /**
     * GenresFilter and LangFilter end in "=", so the id or language list must follow directly
     * after them.
     */
    GenresFilter(query = ",movieGenresDSgenreIdLIST="),
    LatestTamilMovies(query = "active:Y,androidEnabled:Y,primaryLanguage:Tamil"),
    /**
     * The StreamNow entries hold a bare type name with no key, unlike the filter entries above.
     */
    StreamNow(query = "Movie"),
    StreamNowWebseries(query = "Series"),
    StreamNowShortFilms(query = "Live"),
    StreamNowStagePlays(query = "StagePlays"),
    StreamNowDocumentary(query = "Documentary"),
    StreamNowMusicVideos(query = "MusicVideo"),
    LangFilter(query = ",primaryLanguageLISTSTR="),
    /**
     * Home Search Queries
     */
    TopTenMovie(query = "androidEnabled:Y,active:Y,avgRating>3,movieId>0,avgRating-,streamingStartDate-"),
    BestOfRJs(query = "featured:Y,ordering+"),
    TopTenMoviesRadio(query = ",releaseDate-,streamingStartDate-,movieType:Live"),
    /**
     * DiscoverSearch takes the search text through %s, so formatting with "abc" gives
     * movieNameLIKE=abc followed by the remaining terms.
     */
    DiscoverSearch(query = "movieNameLIKE=%s,androidEnabled:Y,active:Y,releaseDate-,streamingStartDate-"),
    MyPlayListSearch(query = "userId:%s,createdOn-"),
    //Movie Actor Search
    BestOfRJsMovie(query = "active:Y,movieActorsDSactorId:%s;movieId>0,releaseDate-"),
    PopularSearches(query = "androidEnabled:Y,active:Y,movieViews>-1,movieId>0,movieViews-,streamingStartDate-"),
    ///Radio Collection
        RadioCollection(query = "contentType:Live,active:Y,ordering+"),
        Categories(query = "featured:Y,ordering+"),
    /**
     * TrendingNow needs an integer through %d, so formatting with 5 puts categoryId:5 into the
     * filter.
     */
    TrendingNow(query = "androidEnabled:Y,active:Y,categoryId:%d,movieViews>-1,movieId>0,movieViews-,streamingStartDate-"),
    /**
     * The Specials and TV entries have the category ids 6 and 7 written in, instead of taking a %d
     * argument.
     */
    SpecialsHomeBanner(query = "androidEnabled:Y,active:Y,categoryId:6,featured:Y,movieId>0,streamingStartDate-"),
    SpecialsCollection(query = "categoryId:6,active:Y,ordering+"),
    TVHomeBanner(query = "androidEnabled:Y,active:Y,categoryId:7,featured:Y,movieId>0,streamingStartDate-"),
    TVCollection(query = "categoryId:7,active:Y,ordering+"),
    ShowsCollection(query = "categoryId:17,active:Y,ordering+"),
    TrendingNowWithoutCategory(query = "androidEnabled:Y,active:Y,movieViews>-1,movieId>0,movieViews-,streamingStartDate-"),
    MovieCollectionWithoutCategory(query = "active:Y,ordering+"),
    /**
     * MovieCollection has the same string as CollectionBasedCategory, and HomeBanner the same as
     * BannerBasedCategory, so editing one leaves its twin unchanged.
     */
    MovieCollection(query = "categoryId:%d,active:Y,ordering+"),
    MovieCollectionForHomeScreen(query = "homepageEnabled:Y,active:Y,ordering+"),
    HomeBanner(query = "androidEnabled:Y,active:Y,categoryId:%d,featured:Y,movieId>0,streamingStartDate-"),
    HomeBannerWithoutCategory(query = "homepageEnabled:Y,androidEnabled:Y,active:Y,featured:Y,movieId>0,streamingStartDate-"),
    Recommended(query = "androidEnabled:Y,active:Y,movieGenresDSgenreIdLIST=%s;movieId>0"),
    /**
     * Despite its name, RecommendedWithoutCategory still requires a %d category id.
     */
    RecommendedWithoutCategory(query = "androidEnabled:Y,active:Y,categoryId:%d,movieId>0"),
    BannerBasedCategory(query = "androidEnabled:Y,active:Y,categoryId:%d,featured:Y,movieId>0,streamingStartDate-"),
    CollectionBasedCategory(query = "categoryId:%d,active:Y,ordering+"),
    /**
     * AdZones takes the zone code through %s.
     */
    AdZones(query = "code:%s,createdOn-")
}
