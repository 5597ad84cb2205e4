/*
 * Derives the next page index from a page's start and limit; for example, start 200 and limit 100
 * give 3.
 */
package com.prisavik.autoconfigure.oauth2.auth0.mgmt.api.util;

import com.auth0.json.mgmt.Page;

public class PageUtil {

    /**
     * Auth0 answers start = page index * per page and limit = per page.
     */
    public static int getNextPage(Page<?> page) {
        return page.getStart() / page.getLimit() + 1;
    }
}
