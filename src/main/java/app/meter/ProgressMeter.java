package app.meter;

/** 
 * <code>ProgressMeter</code> represent a base progress
 */
public class ProgressMeter {

    /**
     * Total progress
     */
    public int width;
    /**
     * Begin value
     */
    public int base;
    /**
     * summation/increasing value
     */
    public int sum;
    /**
     * Update times
     */
    public int updates = 1;

    public ProgressMeter(int base,int sum,int width){
        this.base  = base;
        this.sum   = sum;
        this.width = width;
    }

    /**
     * Each call adds one to updates, which starts at 1 and so counts the initial value as well.
     */
    public void advance(long v){
        updates++;
        // The compound assignment narrows the long result back to int, so totals beyond int range
        // wrap.
        this.sum+=v;
    }


    /**
     * Renders <code>width</code> dots followed by base, update count and sum.
     */
    public String render(){
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<width;i++)
            sb.append('.');
        return sb.toString()+base+" "+updates+" "+sum;
    }

    @Override
    public String toString() {
        return ""+width+","+base+","+updates+","+sum;
    }
}
