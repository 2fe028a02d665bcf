/*
 * Plain data holder for a list entry, combining contact details (title, phone, email, address,
 * label, code, icon URL) with paging counters (page size, page number, total pages, total count).
 * All fields are public, so the getters and setters are not the only way they are read or changed.
 */
package model;

public class ListItemDetails {

	public String title;
    public String phone;
    public String email;
	public String code;
    /**
     * The int counters default to 0 and are never checked against each other; nothing keeps
     * pageNumber within totalPages or ties totalCount to pageSize.
     */
    public int pageSize;
    public String iconUrl;
    public int totalPages;
    public int totalCount;
    public int pageNumber;
    public String label;
    /**
     * Every String field stays null until it is set.
     */
    public String address;

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
