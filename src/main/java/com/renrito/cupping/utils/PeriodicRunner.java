package com.renrito.cupping.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 생성자에서 runnable과 interval값을 설정한다. startUpdates()를 호출하면 메인 스레드에서 생성자에서 넣어준 runnable을 interval(ms) 주기로 반복 호출한다.
 * pauseUpdates()를 호출하면 반복이 멈춘다. stopUpdates()를 호출하면 예약된 호출까지 제거하고 종료된다.
 */
public class PeriodicRunner
{
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable updateTask;
	private boolean running = false;
	public int count = 0;
	private int interval;

	public PeriodicRunner(final Runnable task, int interval)
	{
		this.interval = interval;
		
		// The task reschedules itself only while running, and reads interval on each tick.
		updateTask = new Runnable()
		{
			@Override
			public void run()
			{
				if (running)
				{
					task.run();
					handler.postDelayed(this, PeriodicRunner.this.interval);
				}
			}
		};
	}

	public synchronized void pauseUpdates()
	{
		running = false;
	}

	public synchronized void startUpdates()
	{
		running = true;
		// The first run happens at once on the calling thread; later ticks run on the main looper.
		// Any pending tick is removed first, so only one chain runs.
		handler.removeCallbacks(updateTask);
		updateTask.run();
	}

	public synchronized void stopUpdates()
	{
		running = false;
		// Pausing leaves the pending tick queued, where it sees running is false and ends.
		// Stopping removes that tick.
		handler.removeCallbacks(updateTask);
	}
}
