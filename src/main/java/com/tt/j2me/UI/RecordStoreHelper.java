package com.tt.j2me.UI;

import javax.microedition.rms.RecordStore;

/**
 * openStore must come first. Until it does, store is null, and write and read only print the
 * error.
 */
public final class RecordStoreHelper{

    private RecordStore store;

	/**
     * To open Record Store to save game score in system memory
	 * @param storeName
     */
    public final void openStore(String storeName) {
        try {
        	
        	/* To open the desired Record Store if exist otherwise to create new */
            store = RecordStore.openRecordStore(storeName,true);
            
        } catch(Exception e){ System.out.println("Exception at opening RecordStore: "+e.toString()); }
    }


    /**
     * To Write an individual record in recordstore
     * @param data
     */
    public final void writeRecord(String data) {
        // Bytes use the platform's default encoding, which is the same one readRecords decodes
        // with.
        byte[] dataInBytes = data.getBytes();
        try {
        	 
        	/* To add data into the Record Store */
            store.addRecord(dataInBytes,0,dataInBytes.length);            
        } catch(Exception e){
            System.out.println("Exception at adding data into RecordStore: "+e.toString());
        }
    }
    
	/**
     * To extract all the records of score in string array
	 * @return String[]
     */
    public final String[] readRecords() {
    	
        try {
            // Records are read by ID from 1 to the count, so the IDs must have no gaps. The buffer
            // grows to the largest record and is reused, and only recSize bytes form each string.
            byte[] buffer = new byte[5];
            int recSize = 0;
            int recordCount =  store.getNumRecords();
            String[] records = new String[recordCount]; 

            for(int i = 1; i <= recordCount; i++) {
                if( store.getRecordSize(i) > buffer.length )
                    buffer = new byte[ store.getRecordSize(i)];               
                recSize = store.getRecord(i,buffer,0);
                String record = new String(buffer, 0, recSize);
                records[i-1] = record;
            }
            return records;
        } catch(Exception e) {
            System.out.println("Exception at reading all the data from RecordStore = "+e.toString());
            // Any failure gives an empty array, so callers loop zero times.
            return new String[0];
        }
    }
}
