/*
 * Read-only holder for a user profile's id, name, given name, link, picture, gender, email and
 * locale strings. The class declares no setters and no constructor, so the fields can be filled
 * only by reflection; otherwise they stay null.
 */
package vn.com.mimenix.clipvn.object;

public class GoogleObj {

    private String id;
    private String name;
    private String givenName;
    private String link;
    private String picture;
    private String gender;
    private String email;
    private String locale;

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The getter name keeps an underscore, while the field behind it is givenName.
     */
    public String getGiven_name() {
        return givenName;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
