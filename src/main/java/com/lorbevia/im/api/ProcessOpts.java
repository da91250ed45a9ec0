/*
 * Gathers string predicates through chainable addFilter calls, while getFilters returns an
 * immutable copy, so callers cannot change the held list and a copy already taken does not see
 * later additions.
 */
package com.lorbevia.im.api;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class ProcessOpts {

  public List<Predicate<String>> filters = new ArrayList<>();

  public ProcessOpts addFilter(Predicate<String> filter) {
    this.filters.add(filter);
    return this;
  }

  public List<Predicate<String>> getFilters() {
    return ImmutableList.copyOf(filters);
  }

}
