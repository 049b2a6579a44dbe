/*
 * Benchmarks a remote CORBA file service. It resolves one target FileServer and several source
 * FileServers from corbaloc URLs, then runs one of two experiments. With the argument "files" it
 * builds a directory tree on the target and records memory as write channels are opened and
 * closed. Otherwise it runs timed copies from the sources to the target with worker threads, then
 * checks total size and per-file hashes. Workers report completion through notifyEnd, which
 * increments the shared static counter under this object's monitor; runCopyTest waits on that
 * monitor until the counter reaches the number of workers it started.
 */
package csfs.client;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.InvalidStateException;
import csfs.remote.NotDirectoryException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;
import csfs.remote.WriteChannel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.omg.CORBA.ORB;

public class TestScalability
{
	/**
	 * Number of finished copy or hash threads, incremented only in notifyEnd; runCopyTest sets it
	 * before each phase and waits until it reaches that phase's thread count.
	 */
	private static int counter = 0; // TODO: put the counter inside the threads!
	
	/**
	 * Start of the current copy batch, read by every ReliableCopyThread to log its finish time
	 * relative to the whole batch (the ABSOLUTE value).
	 */
	private long absoluteStartTime = 0;
	
	/**
	 * Pause in ms after each experiment before the next one starts (120000 ms = 2 minutes).
	 */
	private static int coolingTime = 120000;
	
	/**
	 * Pause in ms between the last copy finishing and the size and hash checks (180000 ms = 3
	 * minutes).
	 */
	private static int preVerifyCoolingTime = 180000;
	
	/**
	 * Stops the memory polling thread; volatile so that thread sees the write made by go.
	 */
	private volatile boolean finished = false;
	
	/**
	 * A long, so sizes built from it such as 1 * 1024 * MB and 8 * filesize stay in 64-bit
	 * arithmetic.
	 */
	private long MB = 1024 * 1024; // one megabyte
	
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * Entry point for a run. Each server is bound by a corbaloc URL whose object key embeds host
	 * and port. finished is set on both the normal and the exception path so the poller can end.
	 */
	public synchronized void go(String[] args)
	{
		try
		{
			ORB orb = ORB.init(args, null);
			
			// MACHINES
			
			String targetHost="n7";
			int targetPort=10000;			
			
			
			String[] sourceHosts=new String[] {"n1","n2","n4","n5","n6"};
			int[] sourcePorts=new int[]       {10000,10000,10000,10000,10000};
			
			// SETUP
			String targetCorbaloc="corbaloc::1.2@"+targetHost+":"+targetPort+"/CSFSMgr"+targetHost+targetPort+"/FileServerPOA/FileServer";
			// string_to_object only builds a reference; narrow then casts it to FileServer, and
			// the first remote call is where an unreachable server surfaces.
			org.omg.CORBA.Object targetObj = orb.string_to_object(targetCorbaloc);
			FileServer targetServer = FileServerHelper.narrow(targetObj);
			
			// The sourceHosts and sourcePorts arrays are read in parallel, so they must have the
			// same length.
			FileServer[] sourceServers=new FileServer[sourceHosts.length];
			for(int i=0; i<sourceServers.length; i++)
			{
				String sourceCorbaloc="corbaloc::1.2@"+sourceHosts[i]+":"+sourcePorts[i]+"/CSFSMgr"+sourceHosts[i]+sourcePorts[i]+"/FileServerPOA/FileServer";
				org.omg.CORBA.Object sourceObj = orb.string_to_object(sourceCorbaloc);
				FileServer sourceServer = FileServerHelper.narrow(sourceObj);
				sourceServers[i]=sourceServer;
			}

			///////////////			
			// EXPERIMENTOS DE COPIA
			// The word "files" chooses the file scalability experiment instead.
			if(Arrays.asList(args).contains("files"))
				runFileScalabilityTest(targetServer);
			else
				runCopyScalabilityTest(sourceHosts,targetServer,sourceServers);
			
			finished = true;
			System.out.println("FINALIZADO!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			finished = true;
		}	
	}
	
	/**
	 * Refuses to start unless the target root exists and has no children, so every count and
	 * removal later covers only what this test created.
	 */
	private void runFileScalabilityTest(FileServer targetServer) throws ServerException
	{
		{
			// Checking initial state
			RemoteFile[] children=null;
			try
			{
				children=targetServer.getRoot().getChildren();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			if(children==null || children.length>0)
			{
				System.out.println("ERROR: targetServer.getRoot() - Is it empty?");
				System.exit(1);
			}		
		}
		
		try
		{
			// Each call builds, measures and removes its own tree: depth 2 with 0, 64 KiB and 128
			// KiB stream buffers while opening channels, then depths 3 and 4 without channels.
			testSingleFileSetScalability(targetServer,10,2,true,0*1024);		
			testSingleFileSetScalability(targetServer,10,2,true,64*1024);		
			testSingleFileSetScalability(targetServer,10,2,true,128*1024);								
			testSingleFileSetScalability(targetServer,10,3,false,0);			
			testSingleFileSetScalability(targetServer,10,4,false,0);
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}

	}	
	
	/**
	 * Prints memory before and after creation and after cleanup. With branch 10 and depth 2 it
	 * creates 10 + 100 = 110 directories and 100 leaves × 10 files = 1000 files, so
	 * elementsCreated is 1110.
	 */
	private void testSingleFileSetScalability(FileServer targetServer, int branch, int depth, boolean openChannel, int fileBuffer) throws ServerException, InterruptedException, Exception, InvalidStateException, NotDirectoryException
	{
		// Checking initial state
		{
			RemoteFile root=targetServer.getRoot();
		
			System.out.println("\n\n\nBranch="+branch);
			System.out.println("Depth="+depth);
			System.out.println("FileBuffer="+fileBuffer);
			System.out.println("\nInitial State!");
			printMemoryStatus(targetServer,2000);
		
			// Populando arvore de diretorios
			ArrayList files=new ArrayList();
			// Directories go into the list first, in pre-order, and the files follow, so the list
			// ends with the run of files that testOpenChannelScalability scans backwards.
			createDirectories(root,branch,depth,files);
			createFileAtLeaves(root,branch,files);
		
			System.out.println("\nCreating done!");
			long elementsCreated = files.size();
			System.out.println("elementsCreated="+elementsCreated);
		
			printMemoryStatus(targetServer,2000);
		
			// The removal loop afterwards walks the list backwards, so every file and subdirectory
			// is removed before the directory that holds it.
			if(openChannel)
				testOpenChannelScalability(files,targetServer,fileBuffer);
		
			// deleting directories...
			for(int i=files.size()-1; i>=0; i--)
				((RemoteFile)files.get(i)).remove();
				
			System.out.println("Final State");
			printMemoryStatus(targetServer,2000);
		}		
	}		
	
	///////////////////
	// FILE SCALABILITTY
	
	private void createDirectories(RemoteFile file, int num, int depth, List files) throws Exception
	{
		// Recursion stops at depth 0. Each level adds num children under every directory of the
		// level above, and each child is added to the list before its own subtree.
		if(depth>0)
		{
			for(int i=0; i<num; i++)
			{
				RemoteFile child=file.createDirectory(new String[] {"dir_"+i});
				files.add(child);
				createDirectories(child,num,depth-1,files);
			}
		}
	}
	
	private void createFileAtLeaves(RemoteFile dir, int num, List files) throws Exception
	{
		// Treats a directory with no children as a leaf and creates num files there; otherwise it
		// descends into every child. It must run after createDirectories, or the root itself gets
		// the files.
		RemoteFile[] children=dir.getChildren();
		if(children.length==0)
		{
			for(int i=0; i<num; i++)
			{
				RemoteFile file=dir.createFile(new String[] {"file_"+i});
				files.add(file);
			}			
		}
		else
		{
			for(int i=0; i<children.length; i++)
		    {
				createFileAtLeaves(children[i],num,files);
		    }			
		}		
	}
	
	private void testOpenChannelScalability(List files, FileServer targetServer, int fileBuffer) throws Exception
	{
		ArrayList channels=new ArrayList();

		// Applies the buffer size as a server property before any channel opens.
		targetServer.setProperty("BUFFERED_STREAMS_SIZE",""+fileBuffer);

		// files are opened from the end of the list until the first directory is reached
		int index=files.size();
		// Walks backwards from the list's end and stops at the first directory, so only the
		// trailing files get a channel (1000 for branch 10, depth 2). All channels stay open
		// together while memory is sampled.
		while(index>0)
		{			
			RemoteFile file = (RemoteFile) files.get(index-1);
			if(file.isDirectory())
				break;

			channels.add(file.getWriteChannel());
			
			index--;
		}
		
		System.out.println("channels.size()="+channels.size());
		printMemoryStatus(targetServer,2000);

		for(int i=0; i<channels.size(); i++)
		{
			((WriteChannel)channels.get(i)).close();
		}
		System.out.println("Channels Closed!");
		// The wait grows with the natural log of the channel count: 1000 channels give 1000 +
		// (int)ln(100000) = 1000 + 11 = 1011 ms between samples.
		printMemoryStatus(targetServer,1000+(int)Math.log(channels.size()*100));
		
	}
	
	private void printMemoryStatus(FileServer targetServer, int queryDelay) throws ServerException, InterruptedException
	{
		// Takes five samples, sleeping queryDelay ms after each, so the call lasts about 5 ×
		// queryDelay ms plus the remote calls.
		for(int i=0; i<5; i++)
		{
			System.out.println((new Date()).getTime()+"\tMEMORY STATUS:"+targetServer.getMemoryStatus(true));
			Thread.sleep(queryDelay);
		}
	}
	
	// FILE SCALABILITY
	///////////////////	
	
	
	//////////////////////////
	// COPY SCALABILITY
	
	private void runCopyScalabilityTest(String[] sourceHosts, FileServer targetServer, FileServer[] sourceServers) throws ServerException
	{
		// Three phases. The first uses one 1 GB file on the first source only, which meets the
		// long-run condition in runCopyTest. The second uses every source with one thread each.
		// The third uses every source with 8 threads for each of the 128MB and 64MB files.
		startMemoryGrabberThread(targetServer);
		
		String[] methods=new String[] {"CORBA-32768"};
		
		// For every parallelism entry, each phase runs numRuns times, and each of those runs ends
		// with the cooling pause.
		int numRuns=2;
		String[] basefile=new String[] {"1GB"};
		long[] filesize=new long[] {1 * 1024 * MB};
		
		int[] parallelismArray=new int[basefile.length];
		Arrays.fill(parallelismArray,1);
		System.out.println("\n\n\nSINGLE CLIENT! SINGLE THREAD!!!\n\n");
		for(int i=0; i<methods.length; i++)
			runCopyTest(methods[i],numRuns,parallelismArray,basefile,filesize,new String[] {sourceHosts[0]},targetServer,new FileServer[] {sourceServers[0]});	
		
		System.out.println("\n\n\nMULTI CLIENT! SINGLE THREAD!!!\n\n");
		for(int i=0; i<methods.length; i++)
			runCopyTest(methods[i],numRuns,parallelismArray,basefile,filesize,sourceHosts,targetServer,sourceServers);
		
		
		System.out.println("\n\n\nMULTI CLIENT! MULTI THREAD!!!\n\n");
		parallelismArray=new int[] {8,8};		
		basefile=new String[] {"128MB","64MB"};
		filesize=new long[] {128 * MB, 64 * MB};		
		for(int i=0; i<methods.length; i++)
			runCopyTest(methods[i],numRuns,parallelismArray,basefile,filesize,sourceHosts,targetServer,sourceServers);
	}
	
	/**
	 * Synchronized because it waits on this object; wait releases the monitor, which lets the
	 * worker threads enter notifyEnd.
	 */
	private synchronized void runCopyTest(String method, int numRuns, int[] parallelism, String[] basefile, long[] filesize, String[] sourceHosts, FileServer targetServer, FileServer[] sourceServers) throws ServerException
	{ 
		// VALIDATIONS
		if(parallelism.length!=basefile.length || parallelism.length!=filesize.length)
		{
			// The three arrays are indexed together by j, so a length mismatch ends the program
			// before any copying.
			System.out.println("ERROR: check parallelism, basefile and filesize arrays!!!");
			System.exit(1);
		}
		
		// Checking initial state
		RemoteFile[] children=null;
		try
		{
			children=targetServer.getRoot().getChildren();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		// Stops when the root listing failed or has entries, because verification sums and then
		// removes every child of the root.
		if(children==null || children.length>0)
		{
			System.out.println("ERROR: targetServer.getRoot() is not empty!");
			System.exit(1);
		}
		
		// reseting transfer rates
		for(int i=0; i<sourceServers.length; i++)
			sourceServers[i].resetTransferRateData();	
		
		// printing data to process
		System.out.println("\n\n\n\nmethod="+method);
		System.out.println("TIME:"+System.currentTimeMillis());
		System.out.println("numRuns="+numRuns);
		for(int i=0; i<parallelism.length; i++)
			System.out.println("parallelism["+i+"]="+parallelism[i]+"\tbasefile["+i+"]="+basefile[i]+"\tfilesize["+i+"]="+filesize[i]);
		
		// Set true and not changed here, so whenever there is one host and parallelism is 1, the
		// long-run path below copies eight files instead of one.
		boolean tryLongRun=true;
		
		// Processing the copies
		for(int i=0;i<numRuns; i++)
		{
			for(int j=0; j<parallelism.length; j++)
			{						
				Exception failure=null;
				String failureMessage=null;			
				try
				{			
					ReliableCopyThread[] threads=null;
					long start=0;
					int threadIndex=0;
					
					// TRY LONG RUN!
					if(sourceHosts.length*parallelism[j]==1 && tryLongRun)
					{
						// Long run: eight copies of basefile_1 to basefile_8 from the first
						// source, started one at a time. The loop sets counter to the thread index
						// before each start and then waits until that thread's notifyEnd raises it
						// by one.
						threads=new ReliableCopyThread[8];
						threadIndex=0;
						
						start=System.currentTimeMillis();
						System.out.println("\n\nDATA:\t"+dateFormatter.format(new Date(start))+"\tIniciando!\thosts:\t"+sourceHosts.length+"\tthreads:\t"+parallelism[j]+"\tsequential:\t"+8+"\tmetodo:\t"+method+"\tFILE:\t"+basefile[j]+"\tTIME:\t"+start+"\n");
						
						// virando o contador pra usar o ponteiro absoluo!!!
						absoluteStartTime=start;
						
						for(int g=0; g<threads.length; g++)
						{
							String filename=basefile[j]+"_"+(g+1);
							RemoteFile sourceFile=sourceServers[0].getRoot().getChild(new String[] {filename});
							RemoteFile targetFile=targetServer.getRoot().createFile(new String[] {filename+"."+method+"."+sourceHosts[0]+"."+threadIndex});
							
							threads[threadIndex]=new ReliableCopyThread(method,this,sourceFile,targetFile,0,method);
							counter=threadIndex;
							
							// Threads 0 to 6 are waited on here. The eighth starts without waiting
							// and is counted by the later wait until counter reaches 8, so the
							// counter goes 0, 1, …, 8 with exactly one copy running at a time.
							if(threadIndex<threads.length-1)
							{
								threads[threadIndex].start();
								threadIndex++;
								
								// o counter era pra n tratar o caso de notify de uma thread já inicializada.
								while(counter<threadIndex)
									this.wait();
							}
							else
								threads[threads.length-1].start();
						}
						
					}
					// NORMAL RUN
					else
					{
						// Inicializando! Criando n0 de threads necessárias!
						threads=new ReliableCopyThread[sourceHosts.length*parallelism[j]];
						threadIndex=0;
						for(int l=0; l<parallelism[j]; l++)
						{
							for(int k=0; k<sourceHosts.length; k++)
							{
								String filename=basefile[j]+"_"+(l+1);
								// Staggers the start of each thread. Example with 5 hosts,
								// parallelism 8 and 64 MB (67108864 bytes): threadIndex 10 gives
								// 100 / 2^4 = 6, times 67108864 / 2465792 = 27, which is 162 ms.
								// The cap is 54 × 5 × 8 × 4 = 8640 ms.
								int delay=(int)Math.min(((threadIndex*threadIndex)/((int)Math.pow(2,Math.max(sourceHosts.length-1,0))))*(filesize[j]/2465792L),((filesize[j]/1232896L)*sourceHosts.length*parallelism[j]*(1+3)));
								RemoteFile sourceFile=sourceServers[k].getRoot().getChild(new String[] {filename});
								RemoteFile targetFile=targetServer.getRoot().createFile(new String[] {filename+"."+method+"."+sourceHosts[k]+"."+threadIndex});
								threads[threadIndex]=new ReliableCopyThread(method,this,sourceFile,targetFile,delay,method);
								
								threadIndex++;
							}
						}
						
						// debug - lendo a hora...
						counter=0;
						start=System.currentTimeMillis();
						System.out.println("\n\nDATA:\t"+dateFormatter.format(new Date(start))+"\tIniciando!\thosts:\t"+sourceHosts.length+"\tthreads:\t"+parallelism[j]+"\tsequential:\t"+1+"\tmetodo:\t"+method+"\tFILE:\t"+basefile[j]+"\tTIME:\t"+start+"\n");
						
						// virando o contador pra usar o ponteiro absoluo!!!
						absoluteStartTime=start;
						
						// Executando...
						for(int l=0; l<threads.length; l++)
							threads[l].start();
					}
					
					
					//Verificando thercino
					while(counter<threads.length)
						this.wait();
					// end is taken as soon as the last worker has reported, before the extra sleep
					// and the cooling pause, so neither is counted in the transfer time.
					long end=System.currentTimeMillis();
					Thread.sleep(5000); // just to be sure...
					targetServer.getMemoryStatus(true);
					
					System.out.println("Cooling down!!!");
					Thread.sleep(preVerifyCoolingTime);
					
					System.out.println("Verifying copies!!!");
					
					//Verificando tamanho dos arquivos
					children=targetServer.getRoot().getChildren();
					// Sums the sizes of every file in the target root; this works because the root
					// was empty when the batch began.
					long totalBytes=0;
					for(int k=0; k<children.length; k++)
					{
						long size=children[k].size();
						totalBytes+=size;
					}
					
					// The long run copied eight files of filesize each; otherwise one file per
					// host per thread was copied, e.g. 5 × 8 × 128 MB = 5120 MB.
					long expectedTotalBytes;
					if(sourceHosts.length*parallelism[j]==1 && tryLongRun)
						expectedTotalBytes=8*filesize[j]; // alerta de gambiarra!
					else
						expectedTotalBytes=parallelism[j]*filesize[j]*sourceHosts.length;
										
					if(totalBytes!=expectedTotalBytes)
					{
						failureMessage="Method:"+method+" failed! totalBytes="+totalBytes+" expectedTotalBytes="+expectedTotalBytes+" parallelism[j]="+parallelism[j]+" filesize[j]="+filesize[j]+" sourceHosts.length="+sourceHosts.length;
					}				
					else
					{					
						// verifica se os conteudos batem (cálculo de hash em paralelo, 2 a 2) 
						GetHashThread sourceHash=null;
						GetHashThread targetHash=null;
						// Hashes each source and target pair in parallel, one pair at a time, and
						// stops at the first failure. counter is reset to 0 and the loop waits for
						// both hash threads to report.
						for(int k=0; k<threads.length && failureMessage==null; k++)
						{						
							// hash source file
							sourceHash=new GetHashThread(this,threads[k].getSourceFile());
							
							// hashTarget file
							targetHash=new GetHashThread(this,threads[k].getTargetFile());
							
							counter=0;
							sourceHash.start();
							targetHash.start();
							
							// pegando hashs
							while(counter<2)
								this.wait();
							
							// processando hashs...
							if(sourceHash.getException()!=null)
							{
								failureMessage="Method:"+method+" failed! parallelism[j]="+parallelism[j]+" filesize[j]="+filesize[j]+" sourceHosts.length="+sourceHosts.length;
								failure=sourceHash.getException();
							}
							if(targetHash.getException()!=null)
							{
								failureMessage="Method:"+method+" failed! parallelism[j]="+parallelism[j]+" filesize[j]="+filesize[j]+" sourceHosts.length="+sourceHosts.length;
								failure=targetHash.getException();
							}
							if(failureMessage==null)
							{
								if(!Arrays.equals(sourceHash.getHashResult(), targetHash.getHashResult()))
								{
									failureMessage="Method:"+method+" failed! Hashes differ!!! parallelism[j]="+parallelism[j]+" filesize[j]="+filesize[j]+" sourceHosts.length="+sourceHosts.length+" sourceHash.getFile().getName()="+sourceHash.getFile().getName()+" targetHash.getFile().getName()="+targetHash.getFile().getName();
								}
								else
									System.out.println("HASH OK!!! k="+k);
							}						
						}
					}
					
					System.out.println("\nDATA:\t"+dateFormatter.format(new Date(end))+"\tFinalizado!\thosts:\t"+sourceHosts.length+"\tthreads:\t"+parallelism[j]+"\tmetodo:\t"+method+"\tFILE:\t"+basefile[j]+"\tTIME:\t"+end+"\n");
					System.out.println("**********");
					System.out.println("***** metodo:\t"+method);
					System.out.println("***** data (MBytes):\t"+(((double)expectedTotalBytes)/MB));
					System.out.println("***** tempo (ms):\t"+(end-start));
					if(failureMessage==null && failure==null)
					{
						// Rate in MB/s is the expected megabytes divided by elapsed seconds; for
						// example, 1024 MB in 20000 ms gives 51.2 MB/s.
						System.out.println("***** taxa (MB/s):\t"+((((double)expectedTotalBytes)/MB)/(((double)end-start)/1000)));
						System.out.println("***** status: SUCCESS");
						System.out.println("*****");
						System.out.println("***** file:\t"+basefile[j]);
						
						
						// Imprimindo taxas médias de transferência encontradas
						double sum=0;
						for(int k=0; k<sourceServers.length; k++)
						{
							// Sums the per-source average rates reported by the servers, which
							// were reset at the start of this method.
							double rate=sourceServers[k].getAverageTransferRateToHost(targetServer.getName());
							sum+=rate;
							System.out.println("+++++ AverageRate: from"+sourceServers[k].getName()+" to "+targetServer.getName()+" = "+rate);						
						}
						System.out.println("+++++ AggregatedRate: to "+targetServer.getName()+" = "+sum);						
						
					}
					
					// Deletando todos os arquivos  
					children=targetServer.getRoot().getChildren();
					for(int k=0; k<children.length; k++)
						children[k].remove();
				}				
				catch(Exception e)
				{
					failure=e;				
				}
				
				// A size or hash mismatch sets only failureMessage, while an exception sets
				// failure; both can be printed for the same run.
				if(failureMessage!=null)
				{
					System.out.println("***** status: FAILURE");
					System.out.println("\nDATA:\t"+dateFormatter.format(new Date())+" failureMessage="+failureMessage);
					System.out.println("*****");
					System.out.println("***** file:\t"+basefile[j]);					
				}
					
				if(failure!=null)
				{
					System.out.println("***** status: FAILURE");
					System.err.println("\nDATA:\t"+dateFormatter.format(new Date())+" failure.getMessage()="+failure.getMessage());					
					System.out.println("*****");
					System.out.println("***** file:\t"+basefile[j]);					
					failure.printStackTrace();					
				}				
				
				System.out.println("******** END TIME:\t"+System.currentTimeMillis());
				
				System.out.println("**********");
				
				// esfriando  
				try
				{
					// Runs after every (run, j) pair whatever the outcome.
					Thread.sleep(coolingTime);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				} 
			}			
		}
		
		System.out.println("\n\n\n\nmethod(FINISHED)="+method);
		System.out.println("TIME:"+System.currentTimeMillis());
	}	
	
	// fim teste /experimento						
	
	public synchronized void notifyEnd()
	{
		// Called from the finally blocks of both worker classes, so the count rises even when a
		// copy or hash throws. That keeps the waiting loops in runCopyTest from blocking forever.
		counter++;
		this.notify();
	}
	
	public static void main(String[] args)
	{	
		TestScalability test=new TestScalability();
		test.go(args);
	}	
	
	/**
	 * Copies one remote file to another after an initial delay using the named method, then
	 * reports completion to the parent.
	 */
	class ReliableCopyThread extends Thread
	{
		private TestScalability parent;
		private String id;
		private RemoteFile sourceFile;
		private RemoteFile targetFile;
		private Exception exception;
		private int initialDelay;
		private String method;

		public ReliableCopyThread(String id, TestScalability parent, RemoteFile sourceFile, RemoteFile targetFile, int initialDelay, String method)
		{
			this.id=id;
			this.parent=parent;
			this.sourceFile=sourceFile;
			this.targetFile=targetFile;
			this.initialDelay=initialDelay;
			this.method=method;
		}
		
		public void run()
		{
			try
			{
					// Sleeps for the stagger computed in runCopyTest before timing the copy; LOCAL
					// excludes this sleep, while ABSOLUTE counts from the batch start.
					Thread.sleep(initialDelay);

					long start=System.currentTimeMillis();
					System.out.println("DATA:\t"+dateFormatter.format(new Date(start))+"\tNAME:"+this.getName()+"\tid="+id+"\tinitialDelay="+initialDelay);
					sourceFile.copyTo(targetFile,method);
					long end=System.currentTimeMillis();
					System.out.println("DATA:\t"+dateFormatter.format(new Date(end))+"\tNAME:"+this.getName()+"\tid="+id+" ABSOLUTE:"+(end-absoluteStartTime)+" LOCAL:"+(end-start));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// The exception is kept for later inspection, and the finally block still calls
				// notifyEnd.
				this.exception=e;				
			}			
			finally
			{
				// o tipo de copia desta thread é como se fosse um callback
				parent.notifyEnd();
			}
		}
		
		public RemoteFile getSourceFile()
		{
			return sourceFile;
		}
		
		public RemoteFile getTargetFile()
		{
			return targetFile;
		}
		
		public Exception getException()
		{
			return exception;
		}
	}
	
	/**
	 * Computes the remote hash of one file on its own thread so that source and target can be
	 * hashed at the same time.
	 */
	class GetHashThread extends Thread
	{
		private TestScalability parent;
		private RemoteFile file;
		private Exception exception;

		private byte[] hashResult;
		
		public GetHashThread(TestScalability parent,RemoteFile file)
		{
			this.parent=parent;
			this.file=file;
		}		
		
		public void run()
		{
			try
			{
				// hashResult stays null if hash throws; runCopyTest checks getException before
				// comparing the results.
				hashResult=file.hash();
			}
			catch(Exception e)
			{
				this.exception=e;				
			}			
			finally
			{
				// o tipo de copia desta thread é como se fosse um callback
				parent.notifyEnd();
			}
		}
		
		public RemoteFile getFile()
		{
			return file;
		}
		
		public Exception getException()
		{
			return exception;
		}
		
		public byte[] getHashResult()
		{
			return hashResult;
		}		
		
	}
	
	/**
	 * Polls the target's memory status every 10 seconds on a background thread until finished is
	 * set. Exceptions are printed and polling continues.
	 */
	private void startMemoryGrabberThread(final FileServer targetServer)
	{
		(new Thread()
		{
			public void run()
			{
				// finished is read on each pass, so the loop ends within about one 10-second sleep
				// after go sets it.
				while(!finished)
				{
					try
					{
						// debug						
						System.out.println("DATE:"+dateFormatter.format(new Date())+targetServer.getMemoryStatus(false));
						sleep(10000);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
				}
			}
		}).start();		
	}
	 
}
