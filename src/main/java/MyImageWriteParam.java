/*
 * Holds JPEG write settings created with the default locale; setCompressionQuality only checks the
 * 0..1 range and stores the value directly, without calling the parent's setter.
 */
import java.util.Locale;

import javax.imageio.plugins.jpeg.JPEGImageWriteParam;

class MyImageWriteParam extends JPEGImageWriteParam
{

        public MyImageWriteParam()
        {
                super(Locale.getDefault());
        }

        /**
         * Quality outside 0..1 is rejected before it is stored as compressionQuality.
         */
        public void setCompressionQuality(float quality)
        {
                if(quality < 0.0f || quality > 1.0f)
                {
                        throw new IllegalArgumentException("Quality out-of-bounds!");
                }

                this.compressionQuality = quality;
        }
}
