/*
 * Keeps the top three names and scores in memory and persists them in a record store as records 1
 * to 3, each the text "name;score". The constructor reads them back and keeps "Nobody" with zero
 * scores when the store can't be opened or a record is missing or unreadable. addScore slots a new
 * score in and shifts lower entries down; store writes all three back.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Highscores class keeps track of a very small amount of highscores
 *
 */
public class HighScores{
	String rsname;
	String player1name;
	String player2name;
	String player3name;

	int score1, score2, score3;
	
	HighScores(String rsname){
		this.rsname = rsname;
		this.player3name = "Nobody";
		this.player2name = this.player3name;
		this.player1name = this.player3name;
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(rsname,true);
		} catch (RecordStoreException e2) {
			 return;
		} //create store
		try {
			// getRecord on a missing ID throws a RecordStoreException, caught below, so a freshly
			// created store leaves the defaults.
			String score1 = new String(rs.getRecord(1));	//player1
			String score2 = new String(rs.getRecord(2));	//player2
			String score3 = new String(rs.getRecord(3)); //player3
			if( score1 != null && score2 != null && score3 != null ){
				this.player1name = score1.substring(0, score1.indexOf(";"));
				this.player2name = score2.substring(0, score2.indexOf(";"));
				this.player3name = score3.substring(0, score3.indexOf(";"));
				// The score is the text after the first ';', e.g. "Osiris;120" gives name "Osiris"
				// and score 120.
				this.score1 = Integer.parseInt(score1.substring(score1.indexOf(";")+1));
				this.score2 = Integer.parseInt(score2.substring(score2.indexOf(";")+1));
				this.score3 = Integer.parseInt(score3.substring(score3.indexOf(";")+1));
			}
		} catch (RecordStoreException e1) {
		} catch (NullPointerException e3) {
		}
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}
	
	public String getScores() {
		String score = " 1. "+this.player1name+": "+this.score1+"\n";
		score += "  2. "+this.player2name+": "+this.score2+"\n";
		score += "  3. "+this.player3name+": "+this.score3+"\n";
		score += " ";
		return score;
	}

	public void addScore(int score, String pharaoname) {
		if( !hasHighScore( score ) ) return;
		
		// Lower entries shift down one place, e.g. scores 50, 30, 10 with a new 40 become 50, 40,
		// 30.
		if( score > score1 ){
			this.player3name = this.player2name;
			this.score3 = this.score2;
			this.player2name = this.player1name;
			this.score2 = this.score1;
			this.player1name = pharaoname;
			this.score1 = score;
		}else if( score > score2 ){
			this.player3name = this.player2name;
			this.score3 = this.score2;
			this.player2name = pharaoname;
			this.score2 = score;
		}else if( score > score3 ){
			this.player3name = pharaoname;
			this.score3 = score;
		}
	}

	public boolean hasHighScore(int score) {
		// Strictly greater: a score equal to third place does not qualify.
		if( score > this.score3 ){
			return true;
		}else{
			return false;
		}
	}

	public void store() throws Exception{
		// Opening without create needs the store the constructor created.
		RecordStore rs = RecordStore.openRecordStore(this.rsname,false); //open to existing store
		byte[] player1 = (this.player1name+";"+this.score1).getBytes();
		byte[] player2 = (this.player2name+";"+this.score2).getBytes();
		byte[] player3 = (this.player3name+";"+this.score3).getBytes();
		// The first store adds three records, which on an empty store get IDs 1 to 3. Later stores
		// overwrite those IDs.
		// A failed write is thrown to the caller after the store is closed.
		try{
			if( rs.getNumRecords() == 0 ){
				rs.addRecord(player1, 0, player1.length);
				rs.addRecord(player2, 0, player2.length);
				rs.addRecord(player3, 0, player3.length);
			}else{
				rs.setRecord(1,player1, 0, player1.length);
				rs.setRecord(2,player2, 0, player2.length);
				rs.setRecord(3,player3, 0, player3.length);
			}
		}finally{
			rs.closeRecordStore();
		}
	}
}
