/*
 * Two gender constants. Gson maps an enum by its name, so the JSON value is male or female.
 */
package os.imlive.miyin.data.model;

public enum Gender {

    male,
    female;
}
