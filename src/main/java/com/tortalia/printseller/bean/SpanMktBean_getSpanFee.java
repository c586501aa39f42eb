/*
 * Process-wide holder for a fee string and its description string, both empty until set. Code
 * writes them through setters and reads them back via instance(). clear() discards both by
 * installing a new object, while references taken earlier keep the old values.
 */
package com.tortalia.printseller.bean;

public class SpanMktBean_getSpanFee {
    private static final String TAG = "SpanMktBean_getSpanFee";
    private static SpanMktBean_getSpanFee mSpanMktBean_getSpanFee = null;
    private SpanMktBean_getSpanFee() {}
    public static SpanMktBean_getSpanFee instance(){
        if (mSpanMktBean_getSpanFee == null){
            synchronized (SpanMktBean_getSpanFee.class){
                if (mSpanMktBean_getSpanFee == null){
                    mSpanMktBean_getSpanFee = new SpanMktBean_getSpanFee();
                }
            }

        }
        return mSpanMktBean_getSpanFee;
    }

    public void clear(){
        mSpanMktBean_getSpanFee = new SpanMktBean_getSpanFee();
    }

    private String fee = "";
    private String fee_desc = "";

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee_desc() {
        return fee_desc;
    }

    public void setFee_desc(String fee_desc) {
        this.fee_desc = fee_desc;
    }

}
