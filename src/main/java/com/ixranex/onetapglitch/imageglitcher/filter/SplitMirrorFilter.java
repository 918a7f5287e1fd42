/*
 * Builds a fragment shader that mirrors the image about its vertical center: the left side samples
 * the source as is, the right side samples the horizontally flipped coordinate, and a thin band
 * around the center blends the two.
 */
package com.ixranex.onetapglitch.imageglitcher.filter;

public class SplitMirrorFilter extends cn.ezandroid.ezfilter.b.d {


    public SplitMirrorFilter()
    {
        super();
        // With gate 0.01 the blend band spans x 0.49 to 0.51, and weight rises from 0 to 1 across
        // it; at x 0.8 the right branch samples x 0.2.
        b("precision highp float;\n" +
                "varying lowp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main(){\n" +
                "float gate = 0.01;\n" +
                "if(textureCoordinate.x < 0.5-gate)\n" +
                "{\n" +
                "   gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                "}\n" +
                "else if(textureCoordinate.x < 0.5+gate)\n" +
                "{\n" +
                "   float weight = (textureCoordinate.x + gate - 0.5) / (2.0 * gate);\n" +
                "   vec4 color1 = texture2D(inputImageTexture,textureCoordinate);\n" +
                "   vec4 color2 = texture2D(inputImageTexture,vec2(1.0 - textureCoordinate.x,        textureCoordinate.y));\n" +
                "   gl_FragColor = mix(color1, color2, weight);\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "   gl_FragColor = texture2D(inputImageTexture,vec2(1.0 - textureCoordinate.x,    textureCoordinate.y));\n" +
                "}\n" +
                "\n" +
                "}");
    }
}
