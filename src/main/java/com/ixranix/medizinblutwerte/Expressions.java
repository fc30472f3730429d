/*
 * An immutable row of nine strings, fixed by the constructor and read back through getters; with
 * no setters, changing a row means building a new instance.
 */
package com.ixranix.medizinblutwerte;

/**
 * One row of the blood value table: the nine columns that RecyclerViewAdapter binds and filters.
 */
public class Expressions {

    private String column1, column2, column3, column4, column5, column6, column7, column8, column9;

    /**
     * Arguments are stored in the order given, column1 first, with no null checks, so a null
     * argument makes the matching getter return null.
     */
    public Expressions(String column1, String column2, String column3, String column4, String column5,
                       String column6, String column7, String column8, String column9) {
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.column6 = column6;
        this.column7 = column7;
        this.column8 = column8;
        this.column9 = column9;
    }

    public String getColumn1() {
        return column1;
    }

    public String getColumn2() {
        return column2;
    }

    public String getColumn3() {
        return column3;
    }

    public String getColumn4() {
        return column4;
    }

    public String getColumn5() {
        return column5;
    }

    public String getColumn6() {
        return column6;
    }

    public String getColumn7() {
        return column7;
    }

    public String getColumn8() {
        return column8;
    }

    public String getColumn9() {
        return column9;
    }
}
