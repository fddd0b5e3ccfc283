package fi.selbenix.maggio.library.news

class NewsArticleIdentification
