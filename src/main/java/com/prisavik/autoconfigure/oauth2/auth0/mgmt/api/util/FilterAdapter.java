/*
 * Pairs an Auth0 management filter with a step that moves it to the next page.
 */
package com.prisavik.autoconfigure.oauth2.auth0.mgmt.api.util;

import com.auth0.client.mgmt.filter.BaseFilter;
import com.auth0.json.mgmt.Page;

public interface FilterAdapter<FILTER extends BaseFilter> {

    FilterAdapter<FILTER> toNextPage(Page<?> page);

    FILTER getFilter();
}
