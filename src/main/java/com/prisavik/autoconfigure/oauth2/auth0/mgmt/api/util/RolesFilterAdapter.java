/*
 * Pages through Auth0 roles 100 at a time, starting at page 0, with totals requested in each
 * response.
 */
package com.prisavik.autoconfigure.oauth2.auth0.mgmt.api.util;

import com.auth0.client.mgmt.filter.RolesFilter;
import com.auth0.json.mgmt.Page;

import static com.prisavik.autoconfigure.oauth2.auth0.mgmt.api.util.PageUtil.getNextPage;

public class RolesFilterAdapter implements FilterAdapter<RolesFilter> {

    private RolesFilter rolesFilter = new RolesFilter().withPage(0, 100).withTotals(true);

    @Override
    public RolesFilterAdapter toNextPage(Page<?> page) {
        // Mutates the one filter in place and returns this, so getFilter then reflects the new
        // page.
        rolesFilter.withPage(getNextPage(page), 100);
        return this;
    }

    @Override
    public RolesFilter getFilter() {
        return rolesFilter;
    }
}
