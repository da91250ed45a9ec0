/*
 * Class with no fields or methods, so instances carry nothing beyond their type.
 */
package app.info;

public class Holder {
}
