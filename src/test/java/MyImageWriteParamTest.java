/*
 * Checks that MyImageWriteParam carries an explicit compression quality through to the JPEG
 * writer: the same 64 by 64 image is written at quality 0.1 and at 0.9, and the lower quality must
 * give fewer bytes.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import org.junit.jupiter.api.Test;

class MyImageWriteParamTest
{
	@Test void a_higher_quality_writes_a_larger_jpeg() throws Exception
	{
		assertTrue(jpeg_size(0.1f)<jpeg_size(0.9f));
	}
	static int jpeg_size(float quality) throws Exception
	{
		BufferedImage bi=new BufferedImage(64,64,BufferedImage.TYPE_INT_RGB);
		// Pixel colours change from one pixel to the next, so the image has detail that a lower
		// quality throws away.
		for(int i=0;i<64*64;i++)
			bi.setRGB(i%64,i/64,i*40503);
		MyImageWriteParam p=new MyImageWriteParam();
		// ImageWriteParam only accepts setCompressionQuality once the mode is MODE_EXPLICIT;
		// otherwise it throws IllegalStateException.
		p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		p.setCompressionQuality(quality);
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		ImageWriter w=ImageIO.getImageWritersByFormatName("jpeg").next();
		// Closing the stream flushes its cache into bytes before bytes.size() is read.
		try(MemoryCacheImageOutputStream out=new MemoryCacheImageOutputStream(bytes))
		{
			w.setOutput(out);
			w.write(null,new IIOImage(bi,null,null),p);
		}
		return bytes.size();
	}
}
