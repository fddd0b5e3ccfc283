package fi.selbenix.maggio.library.news

interface NewsArticleOpenerFactory
