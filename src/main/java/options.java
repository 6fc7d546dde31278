/** Настройки программы, хранящиеся в recordStores (записи 1..10). */
public class options{
    /**
     * Static settings shared by all screens. Records 1 and 2 hold mode and searchmode, and records
     * 3 to 10 hold imgmode[0..7].
     */
    public static int mode=0;
    public static int searchmode=0;
    public static int[] imgmode={0,1,1,1,0,0,0,0};
    private recordStores rs=null;
    
    /**
     * With false, rs stays null, so read, write and close need an instance built with true.
     */
    public options(boolean flag){
        if (flag)
        this.rs=new recordStores();
    }
    
    public void read(){
        int i=this.rs.getRecord(1);
        // Integer.MIN_VALUE from getRecord is treated as "no stored value", so the default is
        // kept.
        if (i!=Integer.MIN_VALUE) options.mode=i;
        i=this.rs.getRecord(2);
        if (i!=Integer.MIN_VALUE) options.searchmode=i;
        for (int j=0;j<8;j++){
            i=this.rs.getRecord(3+j);
            if (i!=Integer.MIN_VALUE) options.imgmode[j]=i;
        }
    }
    public void write(){
        this.rs.setRecord(1,options.mode);
        this.rs.setRecord(2,options.searchmode);
        for (int j=0;j<8;j++){
            this.rs.setRecord(3+j,options.imgmode[j]);
        }
    }
    public void close(){
        rs.closeRecords();
    }
}
