/*
 * Holds one plan's id, name, price and validity, formatting the last two once at construction.
 */
package org.talleto.roboapp.classes;

public class PlanList {

    private String id,plan,price,validity;

    public PlanList(String id,String plan,String price,String validity)
    {
        this.id = id;
        this.plan = plan;

        // Stored already formatted: inputs 499 and 12 read back as "Rs. 499" and "12 Months".
        this.price = "Rs. "+price;
        this.validity = validity+" Months";
    }

    public String getId()
    {
        return id;
    }

    public String getName() {
        return  plan;
    }

    public String getPrice()
    {
        return  price;
    }

    public String getvalidity()
    {
        return  validity;
    }
}
