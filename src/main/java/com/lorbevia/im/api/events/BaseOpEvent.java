package com.lorbevia.im.api.events;

/**
 * Outcome of one IM operation (connect, publish, subscribe, ...), posted on the EventBus.
 */
public abstract class BaseOpEvent {

  public final String op;
  public final Result result;

  public BaseOpEvent(String op, Result result) {
    this.op = op;
    this.result = result;
  }

  public String getOp() {
    return op;
  }

  public Result getResult() {
    return result;
  }

  public enum Result {
    SUCCESS,
    FAIL
  }

}
