package com.syrerio.pfdk.uil.util;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds a complete GIF89a file in memory from packed RGB pixels, row by row; a pixel value of
 * exactly 0 is treated as transparent.
 */
public class UilGIFEncoder {
    
    
    protected Vector colorList_ = new Vector();
    
    
    protected Hashtable colorTable_ = new Hashtable();
    
    
    protected int transparentColorIndex_ = -1; // default is fully opaque
    
    
    protected byte[] imageData_;
    
    
    /**
     * Packs codes least significant bit first into GIF data sub-blocks of at most 255 bytes, each
     * preceded by its length byte.
     */
    protected class EBlockBuffer {
        
        
        public EBlockBuffer(int codeSize_, ByteArrayOutputStream os_)
        {
            if (codeSize_ < 2 || codeSize_ > 8)
                throw new IllegalArgumentException(String.valueOf(codeSize_));
            
            this.codeSize_ = codeSize_;
            this.os_ = os_;
            
            
            // Example: codeSize 2 gives clear code 4 and end code 5, so maxCode_ is 5.
            maxCode_ = (1<<codeSize_) + 1; // room for the clear and end codes
        }
        
        
        public void append(int val)
        {
            if (val < 0 || val > maxCode_)
                throw new IllegalArgumentException("val=" + val + ", codesize=" + codeSize_);
            // Every code is written with a fixed width of codeSize_+1 bits, e.g. 3 bits for
            // codeSize 2.
            outputVal_ |= (val << (nBits_));
            nBits_ += codeSize_ + 1;
            
            while (nBits_ >= 8) {
                buf_[bufIndex_++] = (byte) (outputVal_ & 0xff);
                outputVal_ >>>= 8; // unsigned shift fills in zeroes
                nBits_ -= 8;
                // buf_ holds the length byte plus 255 data bytes, the most one sub-block allows.
                if (bufIndex_ == maxSize_)
                    transferBuffer();
            }
        }
        
        
        public void flush()
        {
            // Leftover bits are padded with zero high bits into one last byte; an empty buffer
            // writes nothing.
            if (bufIndex_ > 1 || nBits_ > 0) {
                if (nBits_ > 0)
                {
                    buf_[bufIndex_++] = (byte) (outputVal_ & 0xff);
                    outputVal_ = 0;
                    nBits_ = 0;
                }
                transferBuffer();
            }
        }

        
        // protected helper
        
        protected void transferBuffer()
        {
            buf_[0] = (byte) (bufIndex_ - 1); // block size, excluding length byte
            os_.write(buf_, 0, bufIndex_);
            bufIndex_ = 1;
        }
       
        // protected state
       
        protected int codeSize_;
        protected int maxSize_ = 256;
        protected byte[] buf_ = new byte[maxSize_];
        protected int bufIndex_ = 1; // leave first for byte length of contents
        protected int outputVal_ = 0;
        protected int nBits_ = 0;
        protected int maxCode_; // max legal value to be appended
        protected ByteArrayOutputStream os_;

    };
    
    
    public UilGIFEncoder(int width, int[] intData)
   {
        // Width must be nonzero and the pixel count a whole number of rows.
        if (width == 0 || intData.length == 0 || intData.length % width != 0)
            throw new IllegalArgumentException();
        
        // Make color tables
        
        buildColorListAndTable(width,intData);
        
        // Make an output stream to write data to
        
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        
        // Write out image header information
        
        byte[] hdr = {'G', 'I', 'F', '8', '9', 'a'};
        os.write(hdr, 0, hdr.length);
        
        // Write out the "logical screen descriptor"
        
        int height = intData.length / width;
        // Sizes are stored as 16-bit little-endian values.
        int wrep = width;
        int hrep = height;
        byte maprep = globalColorTableSizeRep();

        byte[] logDescr = new byte[7];
        logDescr[0] = (byte) wrep;
        logDescr[1] = (byte) (wrep >> 8);
        logDescr[2] = (byte) hrep;
        logDescr[3] = (byte) (hrep >> 8);
        // 0x80 flags a global color table, 0x70 sets 8 bits per primary, and the low 3 bits give
        // the table size; byte 6, the aspect ratio, stays 0.
        logDescr[4] = (byte) (0X80 | 0X70 | maprep);
        logDescr[5] = (byte) (colorTable_.size()-1); // index of the background color
        
        os.write(logDescr,0,logDescr.length);
        
        // Write out Color Table
        
        for (int i=0; i<(1<<(maprep+1)); i++) {
           if (i < colorTable_.size()) {
              Color c = (Color) colorList_.elementAt(i);
              os.write(c.getRed());
              os.write(c.getGreen());
              os.write(c.getBlue());
           }
           else {
              os.write(0);
              os.write(0);
              os.write(0);
           }
        }

        // Write out a graphics control extension (for transparency)
        boolean transparencyFlag = transparentColorIndex_ >= 0;
        // Bytes 4-5 (delay) and 7 (block terminator) stay 0; with the flag off the index byte is
        // ignored.
        int transparentIndex = transparencyFlag ? transparentColorIndex_ : 0;
        byte gce[] = new byte[8];
        gce[0] = 0X21; // extension introducer
        gce[1] = (byte)0xf9; // graphics control label
        gce[2] = 0x04; // data size
        gce[3] = (byte) (transparencyFlag ? 1 : 0); // LSB is transparency flag
        gce[6] = (byte)transparentIndex;
        
        os.write(gce,0,gce.length);

        // Write out an image descriptor
        byte[] imgDescr = new byte[10];
        // Left and top stay 0, and the zero flags byte means no local color table and no
        // interlacing.
        imgDescr[0] = 0X2c;
        imgDescr[5] = (byte) wrep;
        imgDescr[6] = (byte) (wrep >> 8);
        imgDescr[7] = (byte) hrep;
        imgDescr[8] = (byte) (hrep >> 8);
        os.write(imgDescr,0,imgDescr.length);
        
        // Write out Bitmap Data
        
        appendBitmapData(width,intData,os);
        
        // Terminate the gif
        
        os.write(0X3b); // GIF Trailer
        
        imageData_ = os.toByteArray();
    }
    
    // protected point
    
    protected void appendBitmapData(int width, int[] intData,
    ByteArrayOutputStream os)
    {
        // GIF requires a minimum code size of at least 2, so a 2-color table (maprep 0) still uses
        // 2.
        int codeSize = globalColorTableSizeRep()+1;
        if (codeSize < 2) codeSize = 2;
        
        // The minimum code size byte must come before the first data sub-block.
        os.write(codeSize);
        
        int 
        clearCode = (1<<codeSize),
        eofCode = clearCode + 1,
        inputCount = 0,
        // a clear code is sent before the code table would outgrow the code size
        resetCount = ((1<<codeSize) - 2);
        
        // Make a buffer
        
        EBlockBuffer buffer = new EBlockBuffer(codeSize, os);
 
        // Iterate over the buffer, getting codes for the bit streams
        
        for (int y=0, nrows=intData.length / width; y<nrows; y++) {
            
            for (int x=0; x<width; x++) {
                
                int offset = y*width+x;
                int val;
                // Color(int) drops the alpha byte, so only the int 0 is transparent; 0xFF000000
                // maps to opaque black.
                if (intData[offset] == 0)
                   val = transparentColorIndex_;
                else
                   val = ((Integer)colorTable_.get(new Color(intData[offset]))).intValue();
                
                if (inputCount == 0)
                   buffer.append(clearCode); // have to start with a clear
                // Every pixel goes out as a literal palette code; resetCount is 2 for codeSize 2
                // and 254 for codeSize 8.
                inputCount = (inputCount + 1) % resetCount;
                buffer.append(val);
            }
        }
        
        buffer.append(eofCode); // terminate w/ the proper eof code
        
        // complete the block
        
        buffer.flush();
            
        // A zero-length sub-block ends the image data.
        os.write(0); // zero length packet
        
    }
    
    /**
     * Assigns indexes in first-seen order, scanning rows top to bottom.
     */
    protected void buildColorListAndTable(int width, int[] intData)
    {
        boolean anyTransp = false;
        for (int y=0, nrows=intData.length / width; y<nrows; y++) {
            
            for (int x=0; x<width; x++) {
                int offset = y*width+x;
                if (intData[offset] == 0) {
                    // could be transparent
                    anyTransp = true;
                }
                else {
                    Color c = new Color(intData[offset]);
                    if (!colorTable_.containsKey(c)) {
                        // add new colors to the color table
                        Integer index = new Integer(colorList_.size());
                        colorTable_.put(c,index);
                        colorList_.addElement(c);
                    }
                }
            }
        }
        if (anyTransp) {
            // pick an unused color to stand for transparency
            for (int tcolor = 1; tcolor < 0xffffff; tcolor++) {
                if (colorTable_.containsKey(new Color(tcolor)))
                    continue; // already exists
                transparentColorIndex_ = colorList_.size();
                colorList_.addElement(new Color(tcolor));
                break;
            }
        }
    }

    // protected
    
    protected byte globalColorTableSizeRep()
    {
        int ncolors = colorList_.size();
        
        if (ncolors == 0 || ncolors > 256)
            throw new EFormatException(this, "ncolors=" + ncolors);
        
        int i = 1;
        
        while ((1<<i) < ncolors) i++;
        
        // Returns log2 of the table size minus 1: 1-2 colors give 0, 3-4 give 1, 129-256 give 7.
        return (byte) (i - 1);
    }
    
    /**
     *      Exception class indicating that the data being translated into a gif was in
     *      the wrong format.
     */
    
    
    public static class EFormatException extends RuntimeException {
        
        
        /**
         * Thrown when the palette would be empty or exceed 256 entries.
         */
        public EFormatException(UilGIFEncoder originator, String msg)
        {
            super(msg);
            originatingEncoder_ = originator;
        }
        
        
        private final UilGIFEncoder originatingEncoder_;
        
    } // end of EFormatException
    
    
    
    
    public byte[] getImageData()
    {
        // Returns the stored array itself, not a copy.
        return imageData_;
    }
    
    
} // end of UilGIFEncoder
