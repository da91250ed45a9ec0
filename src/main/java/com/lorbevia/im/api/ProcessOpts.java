package com.lorbevia.im.api;

import i.l.b.a.f_2;
import i.l.b.b.c;

import java.util.ArrayList;
import java.util.List;

public final class ProcessOpts {

  public List<f_2<String>> filters = new ArrayList<>();

  /**
   * Returns this for chaining; duplicates are kept and checked in insertion order.
   */
  public ProcessOpts addFilter(f_2<String> filter) {
    this.filters.add(filter);
    return this;
  }

  public List<f_2<String>> getFilters() {
    return c.l(filters);
  }

}
