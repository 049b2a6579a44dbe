/*
 * Runs a command on its own thread, with the ROOT_DIR property as working directory, and lets
 * other threads block in myWaitFor until the run ends, so start must be called before myWaitFor or
 * the waiter never wakes. Two helper threads copy the process's standard output and error to the
 * console. A third polls every five minutes and ends the run as abnormal when a script's first
 * output line starts with "0". Every path ends through notifyEnd, which sets finished and wakes
 * all waiters.
 */
package csfs.impl.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs an external command.
 */
public class ExternalCommandRunner extends Thread {
    private String[] cmd;
    /**
     * Volatile so the polling thread's loop, which reads it without the lock, sees the value set
     * by notifyEnd.
     */
    private volatile boolean finished;
    private volatile boolean normalTermination;

    public ExternalCommandRunner(String[] cmd) {
        this.cmd = cmd;
    }

    /**
     * @return true if the external operation finished normally.
     */
    public synchronized boolean myWaitFor() {
        // The loop rechecks after each wake-up and returns at once if the run has already ended,
        // since finished is never reset.
        while (!finished) {
            try {
                wait();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        // Stays false when exec throws or the polling thread ended the run.
        return normalTermination;
    }

    public synchronized void notifyEnd() {
        System.out.println("ExternalCommandRunner: END!");
        // Set under the lock before notifyAll, so a woken waiter rechecking the loop condition
        // sees it.
        finished = true;
        notifyAll();
    }

    public void run() {
        try {
            final Process p = Runtime.getRuntime().exec(cmd, null, new File(SystemProperties.getProperty("ROOT_DIR")));
            System.out.println("ExternalCommandRunner: START!!!");

            // Drains standard output so the child does not stall on a full pipe.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        BufferedInputStream in = new BufferedInputStream(p.getInputStream());
                        int c;
                        while ((c = in.read()) != -1) {
                            // Each byte is printed as one char, so multi-byte characters are not
                            // decoded.
                            System.out.print((char) c);
                        }
                        in.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();

            new Thread(new Runnable() {
                public void run() {
                    try {
                        BufferedInputStream in = new BufferedInputStream(p.getErrorStream());
                        int c;
                        while ((c = in.read()) != -1) {
                            System.err.print((char) c);
                        }
                        in.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();

            // Every five minutes, checks through a script whether the process still
            // exists; if it is gone, the run is ended as abnormal.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (!finished) {
                            Thread.sleep(300000);
                            if (!finished) {
                                Process p2 = Runtime.getRuntime().exec(new String[]{"sh", "/home/prj/csbase/exampleuser/working_area/remotefilesystem/ps.sh"});
                                BufferedReader in2 = new BufferedReader(new InputStreamReader(p2.getInputStream()));
                                String response = in2.readLine();
                                response = response.trim();
                                System.out.println("ps output:" + response);
                                if (response.startsWith("0")) {
                                    System.out.println("WHERE IS THE PROCESS???");
                                    normalTermination = false;
                                    notifyEnd();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();

            // Blocks until the process exits; the exit code is not checked, so any exit counts as
            // normal.
            p.waitFor();
            // Set before notifyEnd so waiters woken by it read true.
            normalTermination = true;
            notifyEnd();
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyEnd();
        }
    }
}
