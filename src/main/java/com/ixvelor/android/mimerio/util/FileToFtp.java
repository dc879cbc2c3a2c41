package com.ixvelor.android.mimerio.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 上传本地文件到ftp上
 */
public class FileToFtp{
	
    /** 
     * Description: 向FTP服务器上传文件 
     * @param path FTP服务器上的相对路径（位于 /用户名 之下）
     * @param filename 要上传的文件名 
     * @param input 输入流 
     * @param ftpIp FTP服务器hostname 
     * @param ftpPort FTP服务器端口 
     * @param ftpUsername FTP登录账号 
     * @param ftpPsw FTP登录密码 
     * @return 成功返回true，否则返回false 
     */  
	public static boolean uploadFile(String path,String filename,InputStream input,String ftpIp,int ftpPort,String ftpUsername,String ftpPsw) {
        boolean success = false;  
        String url = ftpIp;int port = ftpPort;//ftp服务器IP地址
        String username = ftpUsername;//FTP登录账号
        String password = ftpPsw;//FTP登录密码
        String allFileName = "/";
		allFileName =allFileName + ftpUsername;
        // Paths sit under the user's folder, e.g. user "cam" and path "/img" give "/cam/img".
        path = allFileName + path;
        FTPClient ft = new FTPClient();  

        LogUtil.d("test","ftpIp--->"+ftpIp);
        LogUtil.d("test","ftpPort--->"+ftpPort);
        LogUtil.d("test","ftpUsername--->"+ftpUsername);	
        
        try {  
            int reply;  
            ft.connect(url,port);  
            //登录ftp  
            boolean loginResult = ft.login(username, password);  
            reply = ft.getReplyCode();  
            if (!loginResult || !FTPReply.isPositiveCompletion(reply)) {  
                // A failed login returns false while the finally block still disconnects.
                return success;  
            }  

            ft.changeWorkingDirectory(path);
            // If the working directory is not the parent of path, the directory is created and
            // then entered, so the upload goes into path.
            if(!ft.printWorkingDirectory().equals(path.substring(0, path.lastIndexOf("/")))){
                ft.makeDirectory(path);
                ft.changeWorkingDirectory(path);
            }
            ft.setFileType(FTPClient.BINARY_FILE_TYPE);
            ft.setBufferSize(1024);

            System.out.println(ft.printWorkingDirectory());
            ft.setControlEncoding("UTF-8");  
            ft.enterLocalPassiveMode(); 
            // success takes the boolean result of storeFile.
            // The input stream is not closed here; the caller owns it.
            success = ft.storeFile(filename, input);  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            if (ft.isConnected()) {  
                try {  
                    ft.disconnect();  
                } catch (Exception ioe) {  
                }  
            }  
        }  
        return success;  
	} 
	
	
	public static boolean checkURL(String urlStr){
		boolean flag = false;
		URL url = null;
		HttpURLConnection httpConn = null;
		int state = -1;
		try{
		url = new URL(urlStr);
		httpConn = (HttpURLConnection)url.openConnection();
		state = httpConn.getResponseCode();
		System.out.println(">>>>>>>>>>>>>>>> " + state +" <<<<<<<<<<<<<<<<<<");
		// Only 200 counts; redirects and other 2xx codes give false, as do malformed URLs and
		// network errors.
		flag = (state==HttpURLConnection.HTTP_OK?true:false);
		}catch(MalformedURLException e){
		e.printStackTrace();
		}catch(IOException e){
		e.printStackTrace();
		}
		return flag;
		}
}
