/*
 * Checks that the user and role filter adapters begin at page 0 with 100 entries per page and
 * totals included, and that toNextPage advances the page index.
 */
package com.prisavik.autoconfigure.oauth2.auth0.mgmt.api.util;

import com.auth0.json.mgmt.roles.RolesPage;
import com.auth0.json.mgmt.users.UsersPage;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FilterAdapterTest {

    @Test
    void usersArePaged() {
        UserFilterAdapter adapter = new UserFilterAdapter();
        assertEquals(Map.of("page", 0, "per_page", 100, "include_totals", true), adapter.getFilter().getAsMap());
        assertEquals(1, adapter.toNextPage(new UsersPage(0, 100, 100, 100, List.of())).getFilter().getAsMap().get("page"));
    }

    @Test
    void shortRolesPageMovesOn() {
        // Start 100 and limit 100 give 100 / 100 + 1 = 2, even though this page is short.
        RolesPage shortPage = new RolesPage(100, 5, 105, 100, List.of());
        assertEquals(2, new RolesFilterAdapter().toNextPage(shortPage).getFilter().getAsMap().get("page"));
    }
}
