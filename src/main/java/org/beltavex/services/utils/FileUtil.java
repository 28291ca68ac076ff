/*
 * Static file helpers that copy streams, files and URL content, delete directory trees, and unpack
 * zip archives into a directory. The copy helpers all hand the actual byte transfer to write or
 * copy, which read in 512 KiB chunks until end of stream. The two inflate overloads run the same
 * loop over zip entries. Each entry path goes through entryFile, which rejects any path that
 * resolves outside the target directory, before any directory or file is created.
 */
package org.beltavex.services.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

	public static void copyFile(File src,File des) throws IOException
	{
		 // The nested try blocks let each stream be closed even if opening or closing the other
		 // fails; the output is closed before the input.
		 FileInputStream in=new FileInputStream(src);
		 try
		 {
			 OutputStream out=new FileOutputStream(des);
			 try
			 {
				 FileUtil.write(in,out);
			 }
			 finally
			 {
				 out.close();
			 }
		 }
		 finally
		 {
			 in.close();
		 }
	}

	public static void copyFile(byte[] src,File des) throws IOException
	{
		 OutputStream out=new FileOutputStream(des);
		 out.write(src);
		 out.flush();
		 out.close();
	}

	public static void downLoadFile(URL src,File dest) throws IOException
	{
		InputStream in=src.openStream();
		try
		{
			OutputStream out=new FileOutputStream(dest);
			try
			{
				FileUtil.write(in,out);
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			in.close();
		}
	}

	public static void write(InputStream in,OutputStream out) throws IOException
	{
		// 0x80000 is 524288 bytes, so a single read moves at most 512 KiB.
		byte[] buffer=new byte[0x80000];
		while(true)
		{
			int b=in.read(buffer);
			// read returns -1 only at end of stream; a zero-byte read writes nothing and loops
			// again. Neither stream is closed here, so the caller keeps ownership of both.
			if(b==-1)
			{
				out.flush();
				break;
			}
			out.write(buffer,0,b);
		}
	}

	public static void deleteRecursive(File file) throws IOException
	{
		// Depth-first: children are deleted before their parent, because a directory can only be
		// removed once it is empty. The boolean result of delete is ignored, so a failed delete
		// raises no error.
		if(file.isDirectory())
		{
			File[] files=file.listFiles();
			int l=files.length;
			for(int i=0;i<l;i++)
			{
				FileUtil.deleteRecursive(files[i]);
			}
		}
		file.delete();
	}

	public static void inflate(File zipFile,String destDirName) throws IOException
	{
         FileInputStream fis=new FileInputStream(zipFile);
         ZipInputStream zipIn=new ZipInputStream(fis);
         try
         {
             File destDir=new File(destDirName);
             if(!destDir.exists())
             {
                 // mkdir creates only the last path element; nested entry directories are made
                 // later with mkdirs.
                 destDir.mkdir();
             }
             ZipEntry entry;
             while ((entry=zipIn.getNextEntry())!=null)
             {
				String name=entry.getName();
				if(entry.isDirectory())
				{
				 	//更新路径
				 	File dir=FileUtil.entryFile(destDirName,name);
				 	if(!dir.exists())
				 	{
					   dir.mkdirs();
				 	}
				}
				else
				{
				   //更新路径
					File file=FileUtil.entryFile(destDirName,name);
					// The last '/' wins; a backslash is used only when the name has no '/'. For
					// "a/b\c.txt" the index is 1, so the parent created is "a".
					int index_java=name.lastIndexOf("/");
					int index_win=name.lastIndexOf("\\");
					int index=-1;
					index=index_java;
					if(index_java==-1)
					index=index_win;
					if(index!=-1)
					{
						File dir=new File(destDirName,name.substring(0,index));
					   	if(!dir.exists())
					   	{
						  dir.mkdirs();
					   	}
					}
					   	//提取文件
					   	if(file.isDirectory())
					   	{
					  		continue;
					  	}
					  	OutputStream out=new FileOutputStream(file);
					   	try
					   	{
					   		// closeInput is false so the ZipInputStream stays open for the next
					   		// entry. closeOutput is true, so the finally close runs a second time
					   		// on an already closed stream.
					   		FileUtil.copy(zipIn,out,false,true);
					   	}
					   	finally
					   	{
					   		out.close();
					   	}
					   	//使文件设置成与zip文件内文件一样的时间
					   	long time=entry.getTime();
					   	// getTime returns -1 when the entry carries no time, so only positive
					   	// times are applied.
					   	if(time>0)
					   	{
					  	  file.setLastModified(time);
					   	}
				}
             }
         }
		finally
         {
             zipIn.close();
         }
	}

	public static void inflate(InputStream in,String destDirName) throws IOException
	{
	 // Closing zipIn in the finally block also closes the caller's stream, so the stream cannot be
	 // reused after this call.
	 ZipInputStream zipIn=new ZipInputStream(in);
	 try
	 {
	  File destDir=new File(destDirName);
	  if(!destDir.exists())
	  {
	   destDir.mkdir();
	  }
	  ZipEntry entry;
	  while ((entry=zipIn.getNextEntry())!=null)
	  {
		 String name=entry.getName();
		 if(entry.isDirectory())
		 {
		 		//更新路径
		 		File dir=FileUtil.entryFile(destDirName,name);
		 		if(!dir.exists())
		 		{
		   	  dir.mkdirs();
		 		}
		 }
		 else
		 {
		  //更新路径
			File file=FileUtil.entryFile(destDirName,name);
			int index_java=name.lastIndexOf("/");
			int index_win=name.lastIndexOf("\\");
			int index=-1;
			index=index_java;
			if(index_java==-1)
			index=index_win;
			if(index!=-1)
			{
			 File dir=new File(destDirName,name.substring(0,index));
		  	 if(!dir.exists())
		  	 {
		     dir.mkdirs();
		  	 }
			}
		  	//提取文件
		  	if(file.isDirectory())
		  	{
		     continue;
		   }
		   OutputStream out=new FileOutputStream(file);
		   try
		   {
		      FileUtil.copy(zipIn,out,false,true);
		   }
		   finally
		   {
		      out.close();
		   }
		   //使文件设置成与zip文件内文件一样的时间
		   long time=entry.getTime();
		   if(time>0)
		   {
		      file.setLastModified(time);
		   }
		 }
	  }
	 }
	 finally
	 {
		 zipIn.close();
	 }
	}

	private static File entryFile(String destDirName,String name) throws IOException
	{
		// Both paths are made canonical, so "." and ".." segments and symbolic links are resolved
		// before the comparison.
		String base=new File(destDirName,"").getCanonicalPath();
		File file=new File(destDirName,name);
		String path=file.getCanonicalPath();
		// The trailing separator keeps a sibling such as /tmp/outside from passing as a child of
		// /tmp/out. With base /tmp/out, the name "../x" resolves to /tmp/x and is rejected.
		String prefix=base.endsWith(File.separator)?base:base+File.separator;
		if(!path.equals(base)&&!path.startsWith(prefix))
		{
			throw new IOException("Zip entry is outside of the target directory: "+name);
		}
		return file;
	}

	/**
	 * Copy input stream to output stream.
	 * @param in input stream
	 * @param out output stream
	 * @param closeInput close input stream
	 * @param closeOutput close output stream
	 * @throws java.io.IOException
	 */
	public static void copy(InputStream in,OutputStream out,boolean closeInput,boolean closeOutput) throws IOException{
		byte[] buffer=new byte[0x80000];
		while(true){
			int b=in.read(buffer);
			// The close flags take effect only at a normal end of stream; if a read or write
			// throws, neither stream is closed here.
			if(b==-1){
				out.flush();
				if(closeOutput)
					out.close();
				if(closeInput)
					in.close();
				break;
			}
			out.write(buffer,0,b);
		}
	}

}
