/*
 * Stores a user profile's id, name, email and gender strings, read and written through plain
 * getters and setters.
 */
package vn.com.mimenix.clipvn.object;

public class FacebookObject {
    private String id;
    private String name;
    private String email;
    private String gender;

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
