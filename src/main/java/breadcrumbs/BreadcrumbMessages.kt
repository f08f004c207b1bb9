package breadcrumbs

/** The breadcrumb text for an analytics event sent under this name. */
fun String.toBreadCrumbMessage(): String = "Analytics event: $this"
