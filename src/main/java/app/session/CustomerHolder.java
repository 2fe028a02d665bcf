/*
 * Shared holder for one customer and a boolean flag, created on the first getInstance call. The
 * customer stays null and the flag false until their setters run.
 */
package app.session;

import com.sdk.stp.data.models.CustomerModel;

public class CustomerHolder {
    public static CustomerHolder instance = null;
    public CustomerModel customer;
    public boolean customerFlag;

    public static CustomerHolder getInstance(){
        if (CustomerHolder.instance == null) {
            CustomerHolder.instance = new CustomerHolder();
        }
        return instance;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomerFlag(boolean flag){
        this.customerFlag =flag;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }
}
