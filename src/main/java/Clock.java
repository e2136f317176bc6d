/**
 * Measures elapsed time in milliseconds from a wall-clock start stamp and formats millisecond
 * counts as seconds. start() stamps the start time; pause(true) then pause(false) moves that stamp
 * forward by the paused span. stop() freezes the elapsed time into time, which getTime, getSeconds
 * and showDecimalTime report, while getElapsed and toString read the live value.
 */
public class Clock {
	//klo
	long start;
	long time;
	long paused = 0;
	
	public static int decimals = 1;

	private boolean isstarted = false;
	
	public static String showDecimals(String str){
		return showDecimals(Integer.parseInt(str));
	}

	public static String showDecimals( long klot ){
		return showDecimals((int) klot);
	}

	public static String showDecimals(int klot){
		int wholesec = 0;
		String msec = klot+"";
		wholesec = klot / 1000;
		if( wholesec >= 1){
			// Keeps the first decimals digits after the whole seconds, e.g. 12345 gives "12.3" and
			// 456 gives "0.4".
			msec = msec.substring(msec.length()-3,msec.length()-3+decimals);
		}else{
			msec = (klot+1000+"").substring(1);
			if(msec.length() >= decimals)
				msec = msec.substring(0,decimals);
		}
		return wholesec+"."+msec;
	}
	
	public void start() {
		isstarted = true;
		start = System.currentTimeMillis();
	}
	public boolean isStarted(){
		return isstarted;
	}
	public void pause(boolean isgamemenu) {
		if( isgamemenu ){
			if( paused == 0 ){
				paused = System.currentTimeMillis();
			}
		}else if( paused != 0 ){
			start += System.currentTimeMillis()-paused;
			paused = 0;
		}
	}

	public void minus(String ms) {
		long m = Long.parseLong(ms);
		if( start == 0 ){
			start();
		}
		start = System.currentTimeMillis()-m;
	}
	
	public void stop() {
		isstarted = false;
		time = System.currentTimeMillis()-start;
		
	}
	public long getElapsed(){
		return System.currentTimeMillis()-start;
	}
	public String toString() {
		return showDecimals((int) (System.currentTimeMillis()-start));
	}
	public int getTime(){
		return (int)time;
	}
	public String getSeconds() {
		return time+"";
	}
	public String showDecimalTime() {
		return showDecimals(time);
	}
	
}
