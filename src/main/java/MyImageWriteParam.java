import java.util.Locale;

import javax.imageio.plugins.jpeg.JPEGImageWriteParam;

class MyImageWriteParam extends JPEGImageWriteParam
{

        public MyImageWriteParam()
        {
                super(Locale.getDefault());
        }

        /**
         * Quality outside 0..1 is rejected before compressionQuality is derived. Quality 0.25
         * stores 192.
         */
        public void setCompressionQuality(float quality)
        {
                if(quality < 0.0f || quality > 1.0f)
                {
                        throw new IllegalArgumentException("Quality out-of-bounds!");
                }

                this.compressionQuality = 256.0f - quality * 256.0f;
        }
}
