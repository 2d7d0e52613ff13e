/*
 * Static helpers that find where a class was loaded from and copy bundled resources onto disk.
 * getJarFolder builds on getApplicationPath, the two copy methods write resource content into a
 * target folder or file, and createPrintWriter opens a buffered writer; no state is shared between
 * calls.
 */
package net.dallefen.util;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.security.ProtectionDomain;

import javax.imageio.ImageIO;

public class Utilities {

	/**
	 * 指定されたクラスを含むJarファイルが置いてあるフォルダのFileオブジェクトを取得します。
	 * @param cls Jarファイルにエクスポートされたクラス
	 * @return Jarが存在しているフォルダへのFileオブジェクト
	 */
	public static File getJarFolder(Class<?> cls) {
		try {
			// Run from a jar, the location is the jar file itself, so its parent is the containing
			// folder; loaded from a classes directory, this returns that directory's parent.
			return getApplicationPath(cls).toFile().getParentFile();
		} catch (URISyntaxException ex) {
			// The checked exception becomes unchecked, keeping only its message and not the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * 指定されたクラスが実行されているJarファイルのパスを解決します。（再配置などを行っても問題なく動作します）
	 * @param cls Jarファイルにエクスポートされたクラス
	 * @return 実行されているJarファイルのフルパス
	 * @throws URISyntaxException URIの解析に失敗した場合
	 */
	public static Path getApplicationPath(Class<?> cls) throws URISyntaxException {
		ProtectionDomain pd = cls.getProtectionDomain();
		// cls must come from a loader that records a code source, since cs is dereferenced without
		// a check.
		CodeSource cs = pd.getCodeSource();
		URL location = cs.getLocation();
		// Going through a URI decodes escapes such as %20 for spaces, which the raw URL path would
		// keep.
		URI uri = location.toURI();
		Path path = Paths.get(uri);
		return path;
	}

	/**
	 * 指定されたプロジェクト内のパスを拾って、指定された画像ソースを生成先ディレクトリへコピーします。
	 * @param resourceURL コピーしたい画像ソースへのリソースのURL
	 * @param createFolder 生成先ディレクトリ
	 * @throws IOException 新しいファイルを作成する時にエラーが発生した場合
	 */
	public static void createImageByResource(URL resourceURL, File createFolder) throws IOException {
		BufferedImage bfimg = ImageIO.read(resourceURL);
		String path = resourceURL.getFile();
		// For "/img/icon.png", name is "icon.png" and ext is "png"; with no dot, ext is the whole
		// path.
		String name = path.substring(path.lastIndexOf('/') + 1);
		String ext = path.substring(path.lastIndexOf('.') + 1);
		File newFile = new File(createFolder, name);
		// Pixels are re-encoded rather than copied byte for byte, so the output file may differ
		// from the source.
		ImageIO.write(bfimg, ext, newFile);
	}

	/**
	 * 指定されたプロジェクト内のパスを拾って、指定されたファイルを生成先ファイルへコピーします。
	 * @param is コピーしたいファイルへのリソースのInputStream
	 * @param enc コピーの際のエンコーディング
	 * @param file 生成先ファイル
	 * @throws IOException 新しいファイルを作成する時にエラーが発生した場合
	 */
	public static void createFileByResource(InputStream is, String enc, File file) throws IOException {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(is, enc));
			PrintWriter pw = new PrintWriter(file, enc)) {
			// readLine drops line terminators and println writes the platform separator, so
			// endings follow the running system.
			String line;
			while ((line = br.readLine()) != null) pw.println(line);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * PrintWriterクラスで初期化します。
	 * @param file 書き出し先のファイル
	 * @param charSet 文字エンコード
	 * @param append ファイルの末尾に追記する場合はtrue
	 * @return 初期化されたPrintWriter
	 * @throws IOException ファイルを開けない場合、またはエンコーディングがサポートされていない場合
	 */
	public static PrintWriter createPrintWriter(File file, String charSet, boolean append) throws IOException {
		// Buffered with autoFlush off: callers must flush or close before data reaches the file,
		// and append false truncates it.
		PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(file, append), charSet)), false);
		return pw;
	}

}
