import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** Хранилище программы: в записях с номерами 1..10 лежат целые числа */
public class recordStores{
    private RecordStore rs=null;
    
    public recordStores(){
        try{
            // true creates the store if it is missing; if opening fails rs stays null and every
            // method below does nothing.
            rs=RecordStore.openRecordStore("options",true);
        }catch(RecordStoreException e){}
    }
    
    //значение записи id или Integer.MIN_VALUE, если записи еще нет или хранилище не открылось
    public int getRecord(int id){
        if (rs==null) return Integer.MIN_VALUE;
        try{
            // Each record holds the decimal text of an int; a record id that does not exist throws
            // a RecordStoreException and yields Integer.MIN_VALUE.
            return Integer.parseInt(new String(rs.getRecord(id)));
        }catch(RecordStoreException e){}
        return Integer.MIN_VALUE;
    }
    
    public void setRecord(int id,int value){
        if (rs==null) return;
        byte[] b=(""+value).getBytes();
        try{
            //в новом хранилище добавляем записи, пока не появится запись id
            while (rs.getNextRecordID()<=id) rs.addRecord(b,0,b.length);
            rs.setRecord(id,b,0,b.length);
        }catch(RecordStoreException e){}
    }
    
    public void closeRecords(){
        if (rs==null) return;
        try{
            rs.closeRecordStore();
        }catch(RecordStoreException e){}
    }
}
