/*
 * Seeds the local database with a fixed catalogue of 21 layout templates. buildData gets the
 * DbHandler instance for the given Context and saves one Templete from each static factory, in a
 * set order, under the name "Templete". Every factory fills the metadata the same way: the same
 * title, description and keywords, price 0, hot set, buy and like cleared, a fresh GID.gid()
 * value, and random download count, like count and level. The factories differ only in their JSON
 * layout string, thumbnail path and type value. Each JSON string describes a 640-wide canvas of a
 * given height, a list of image cells with pixel rectangles and asset paths under templete/,
 * optional overlay plugins and a background image.
 */
package com.elrimex.shopshow.utils;

import android.content.Context;

import com.fennoza.android.framework.utils.GID;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Templete;

import java.util.Random;

/**
 * Holds no state and has only static members, so callers use buildData directly or call one
 * factory to get a single unsaved Templete. Each factory builds a new object and a new Random on
 * every call. Calling a factory twice gives two objects with separate GID.gid() results and
 * separately drawn counts.
 */
public class DataUtils {
    /**
     * Runs each factory once and passes the result straight to DbHandler.save, returning nothing.
     * No existing rows are checked first, so a second call makes another 21 save calls with new
     * objects. The save order below is the order the factories run in, and so the order in which
     * their GID.gid() and Random calls happen.
     */
    public static void buildData(Context context){
        // One handler reference, obtained from the Context, serves all 21 save calls that follow.
        DbHandler handler = DbHandler.getInstance(context);

        // The literal "Templete" is repeated on every save. Changing it in one call only would
        // pass that template under a different name from the rest. This first template is the
        // four-cell h1 layout.
        handler.save("Templete", createTemplete1());
        // Two-cell variant of the first layout. It has the same 640 by 800 canvas and metadata,
        // with assets under templete/h1-1.
        handler.save("Templete", createTemplete1_1());

        // Five-cell layout at height 779. Its cells carry only default images.
        handler.save("Templete", createTemplete2());
        // Three-strip variant on the same 779-high canvas as the template saved just before it.
        handler.save("Templete", createTemplete2_1());

        // First of the templates whose JSON carries a plugins array next to its list of cells.
        handler.save("Templete", createTemplete3());
        // Two-cell variant of the previous layout. Its plugin keeps exactly the same rectangle.
        handler.save("Templete", createTemplete3_1());

        // Seven-cell layout, 900 high: a three-by-two grid of framed cells above one large cell.
        handler.save("Templete", createTemplete4());

        // Seven-cell layout, 900 high: one wide filtered cell on top of a three-by-two grid.
        handler.save("Templete", createTemplete5());

        // Three overlapping cells on a 900-high canvas. Two of them are framed squares.
        handler.save("Templete", createTemplete6());

        // Two filtered strips on a 459-high canvas.
        handler.save("Templete", createTemplete7());

        // Three overlapping filtered cells on the same 459-high canvas. The two 459-high layouts
        // are saved one after the other, just before the two 500-high framed layouts.
        handler.save("Templete", createTemplete7_1());
        // Four framed cells on a 500-high canvas, with padding 3 on each.
        handler.save("Templete", createTemplete8());
        // Two framed cells, again 500 high, with assets under templete/h8-1.
        handler.save("Templete", createTemplete8_1());

        // Two plain cells pinned to the left and right canvas edges.
        handler.save("Templete", createTemplete9());

        // Four filtered cells plus a full-canvas plugin, 900 high.
        handler.save("Templete", createTemplete10());
        // One filtered cell plus a full-canvas plugin. This is one of the two factories that set
        // type 2.
        handler.save("Templete", createTemplete10_1());

        // One filtered cell plus a full-canvas plugin, 500 high. This is the other factory that
        // sets type 2.
        handler.save("Templete", createTemplete11());
        // Three-cell variant of the previous layout. It returns to type 3.
        handler.save("Templete", createTemplete11_1());

        // Three plain cells plus a full-canvas plugin on a 1000-high canvas.
        handler.save("Templete", createTemplete12());
        // Four cells that mix filtered and plain entries, plus a full-canvas plugin, 1000 high.
        handler.save("Templete", createTemplete13());


        // Ten-cell grid, 1000 high, and the last template saved. It is the only JSON here whose
        // cells also carry a foreground image.
        handler.save("Templete", createTempleteMenu1());

    }


    /**
     * Builds a four-cell layout on a 640 by 800 canvas whose cells sit side by side in one band.
     * Their edges at x 46, 166, 318, 470 and 591 meet without gaps, giving widths 120, 152, 152
     * and 121. The two outer cells start lower (top 281) than the two inner ones (top 241), and
     * all four end at y 504. Every cell pairs a PNG under "filter" with a JPG under "default". The
     * object is returned unsaved; buildData persists it.
     */
    public static Templete createTemplete1(){
        // A new Random created without a seed, so the counts and level below change from run to
        // run and from one template to the next. If each factory used the same fixed seed, every
        // template would get the same three numbers.
        Random r = new Random();
        Templete t = new Templete();
        // Each template starts as not bought and, further down, not liked, with price zero.
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        // First draw from r. nextInt(999999) returns 0 to 999998 inclusive, so the download count
        // is a random figure below one million, not a tally of real downloads.
        t.setDownCount(r.nextInt(999999));
        // GID.gid() is called once per Templete object, so each of the 21 objects buildData saves
        // carries the result of its own call.
        t.setGid(GID.gid());
        // Set to true in every factory in this class, so hot does not tell the seed templates
        // apart.
        t.setHot(true);
        // count must equal the number of list entries (four here); in every factory count equals
        // the list length. width and height give the canvas size in the same units as the
        // rectangles. The top-level background names the canvas image. Each rect gives left and
        // top as JSON numbers but right and bottom as quoted strings, each wrapped with a type of
        // 1; every template here keeps that form. Worked example for the first cell: width 166 -
        // 46 = 120, height 504 - 281 = 223.
        t.setJson("{\"count\": 4,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 46," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 281," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"166\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"504\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 166," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 241," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"318\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"504\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h1/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 318," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 241," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"470\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"504\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h1/t3.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h1/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 470," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 281," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"591\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"504\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h1/t4.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h1/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "],\"height\": 800," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h1/bg.jpg\"}}");
        // Five comma-separated keywords, identical in all 21 templates, so keywords alone do not
        // distinguish one seed template from another.
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Second draw from r. nextInt(5) gives a level from 0 to 4 inclusive; 5 itself is never
        // produced.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        // Third draw from r. It uses the same 0 to 999998 range as the download count but is drawn
        // separately, so the two counts are unrelated.
        t.setLikeCount(r.nextInt(999999));
        // The thumbnail sits in the same templete/h1 folder as this layout's cell and background
        // images. Each factory points at small.jpg in its own folder.
        t.setPhoto("templete/h1/small.jpg");
        // Zero in every factory, together with buy set to false.
        t.setPrice(0f);
        // Title and description hold the same text, here and in every other factory.
        t.setTitle("品味生活，品味美食");
        // Every factory whose list has two or more cells sets 3. Only createTemplete10_1 and
        // createTemplete11, each with a single cell, set 2.
        t.setType(3);
        return t;
    }

    /**
     * Two-cell variant of the first layout on the same 640 by 800 canvas, with assets under
     * templete/h1-1. The cells split the band from x 46 to 591 at x 323, giving widths 277 and
     * 268. Both span y 241 to 504, so they share an edge with no gap. Apart from the JSON and the
     * thumbnail path, every field is filled exactly as in createTemplete1.
     */
    public static Templete createTemplete1_1(){
        // Its own Random, so this template's counts and level are drawn independently of
        // createTemplete1's.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // A separate GID.gid() call. This variant does not reuse createTemplete1's gid, even
        // though its text fields are identical.
        t.setGid(GID.gid());
        t.setHot(true);
        // count 2 matches the two list entries. Each entry still pairs a filter PNG with a default
        // JPG, numbered t1/d1 and t2/d2 in list order. Both cells start at top 241, the same
        // height as the inner cells of the four-cell version.
        t.setJson("{\"count\": 2,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 46," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 241," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"323\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"504\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h1-1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h1-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +

                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 323," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 241," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"591\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"504\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h1-1/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h1-1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +

                "]," +
                "\"height\": 800," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h1-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level again spans 0 to 4. It is the second value drawn from this method's own Random.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // The h1-1 thumbnail path and the JSON are the only fields that separate this template
        // from createTemplete1.
        t.setPhoto("templete/h1-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3, consistent with its two cells.
        t.setType(3);
        return t;
    }

    /**
     * Five-cell layout on a 640 by 779 canvas, assets under templete/h2. Its cells carry only a
     * default image and no filter. The first row holds two cells (x 18–280 and 284–441) from y 270
     * to 423. Below, the left column stacks two cells (428–562 and 564–696) beside one tall cell
     * at x 234–441 spanning 428 to 696. The tall cell's height of 268 equals the stacked heights
     * 134 and 132 plus the 2-pixel gap between them.
     */
    public static Templete createTemplete2(){
        // Fresh unseeded Random, giving this template its own download count, level and like
        // count.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        // Random download figure, 0 to 999998.
        t.setDownCount(r.nextInt(999999));
        t.setGid(GID.gid());
        t.setHot(true);
        // Each entry here has type 0 and carries only a "default" source, with no "filter" key;
        // the h1 layouts use type 2 entries with filters. count 5 matches the five entries. No
        // cell reaches past x 441, so the canvas right of that line holds no cell.
        t.setJson("{\"count\": 5,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 18," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 270," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"280\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"423\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 284," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 270," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"441\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"423\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 18," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"224\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"562\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 234," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"441\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"696\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 18," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 564," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"223\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"696\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2/d5.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "],\"height\": 779," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h2/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // nextInt(5): level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        // Random like count in 0 to 999998, drawn after the level.
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from the h2 folder, next to this layout's d1–d5 images and bg.jpg.
        t.setPhoto("templete/h2/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for this five-cell layout.
        t.setType(3);
        return t;
    }

    /**
     * Three full-width strips stacked on the same 779-high canvas as createTemplete2, assets under
     * templete/h2-1. Every cell spans x 19 to 443. Their vertical ranges of 268–422, 425–542 and
     * 545–699 leave 3-pixel gaps and give heights of 154, 117 and 154. The metadata is filled
     * exactly as in the other factories.
     */
    public static Templete createTemplete2_1(){
        // Independent Random, unseeded.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid from createTemplete2, even though both templates share every text field.
        t.setGid(GID.gid());
        t.setHot(true);
        // Type 0 entries with default images only; count 3 equals the list length. The strips
        // start at x 19 and end at 443, the same horizontal reach as the two-column layout they
        // vary.
        t.setJson("{\"count\": 3,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 19," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 268," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"443\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"422\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 19," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 425," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"443\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"542\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2-1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 19," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 545," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"443\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"699\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h2-1/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "],\"height\": 779," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h2-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Points at the h2-1 thumbnail.
        t.setPhoto("templete/h2-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3, matching its three cells.
        t.setType(3);
        return t;
    }

    /**
     * Four-cell layout with one overlay plugin on a 640 by 500 canvas, assets under templete/h3.
     * The top row holds a 230-wide cell (x 12–242) and a 377-wide cell (248–625), both spanning y
     * 24 to 254. The second row holds two smaller cells, 12–172 and 179–338, from 262 to 371. The
     * plugin image g1.png covers x 345–623 by y 216–361, so it overlaps the bottom 38 pixels of
     * the wide top cell.
     */
    public static Templete createTemplete3(){
        // A new Random per call.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // GID.gid() result for this template only.
        t.setGid(GID.gid());
        t.setHot(true);
        // The plugins entry puts sourceType and source directly on the object next to its rect,
        // without a default or filter wrapper. The plugins array follows list inside the same
        // top-level object. count stays 4 because it covers list entries only, not plugins.
        t.setJson("{\"count\": 4,\"list\": [" +

                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 12," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 24," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"242\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"254\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h3/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +

                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 248," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 24," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"625\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"254\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h3/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 12," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 262," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"172\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"371\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h3/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 179," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 262," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"338\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"371\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h3/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +


                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h3/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 345," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 216," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"623\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"361\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h3/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h3.
        t.setPhoto("templete/h3/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for four cells.
        t.setType(3);
        return t;
    }

    /**
     * Two-cell variant of createTemplete3 on the same 640 by 500 canvas, assets under
     * templete/h3-1. The left cell (x 11–251, y 19–372) is 353 tall, while the right one (256–628,
     * 19–250) is 231 tall. The plugin keeps createTemplete3's rectangle of 345–623 by 216–361 but
     * loads the h3-1 image. It overlaps the lower 34 pixels of the right cell.
     */
    public static Templete createTemplete3_1(){
        // Independent Random, unseeded.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        t.setGid(GID.gid());
        t.setHot(true);
        // count 2 matches the two list entries; the one plugin is not included in count, just as
        // in createTemplete3. If the plugin rectangle is changed in one of the two h3 factories,
        // the two no longer line up the same way.
        t.setJson("{\"count\": 2,\"list\": [" +

                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 11," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 19," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"251\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"372\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h3-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +

                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 256," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 19," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"628\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"250\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h3-1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +

                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h3-1/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 345," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 216," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"623\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"361\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h3-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4, drawn from this method's own Random.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from the h3-1 folder.
        t.setPhoto("templete/h3-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for two cells.
        t.setType(3);
        return t;
    }

    /**
     * Seven-cell layout on a 640 by 900 canvas, assets under templete/h4: a three-by-two grid of
     * small cells above one large cell. Grid columns run 31–204, 227–400 and 423–597, about 173
     * wide with 23-pixel gutters. The rows span 25–149 and about 164–288, with the second-row top
     * at 165 in the first column and 164 in the others. The seventh cell, 31–346 by 330–873, is
     * 315 wide and 543 tall.
     */
    public static Templete createTemplete4(){
        // Fresh Random for this template's counts and level.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid call.
        t.setGid(GID.gid());
        t.setHot(true);
        // Each of the six grid entries adds a hex colour string under "background" and a padding
        // of 2 beside its default image; the large seventh entry has neither. Inside a cell,
        // "background" holds a colour string, while at the top level of the JSON the same key
        // holds an object with type and value. count 7 matches the seven entries.
        t.setJson("{\"count\": 7,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 31," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 25," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"204\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"149\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":2," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 227," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 25," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"400\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"149\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":2," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 423," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 25," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"597\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"149\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":2," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 31," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 165," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"204\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"288\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":2," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 227," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 164," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"400\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"288\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":2," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d5.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 423," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 164," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"597\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"288\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":2," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d6.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 31," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 330," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"346\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"873\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h4/d7.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"height\": 900," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h4/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h4.
        t.setPhoto("templete/h4/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for seven cells.
        t.setType(3);
        return t;
    }

    /**
     * Seven-cell layout on a 640 by 900 canvas, assets under templete/h5: one wide cell at the top
     * and a three-by-two grid at the bottom. The top cell spans 9–631 by 0–343 and is the only
     * type 2 entry, with a filter PNG. Grid columns run 7–211, 212–425 and 426–632 with one-pixel
     * seams. The rows run 495–708 and 709–900, so the bottom row ends exactly at the canvas height
     * of 900.
     */
    public static Templete createTemplete5(){
        // Unseeded Random, so this template's numbers are not tied to any other template's.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // In the first entry, "default" comes before "filter", the reverse of the h1 layouts. JSON
        // object keys are unordered, so only the contents count. No cell covers the band from y
        // 343 to 495. Worked grid example: the middle column is 425 - 212 = 213 wide, and the
        // lower row is 900 - 709 = 191 tall.
        t.setJson("{\"count\": 7,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 9," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"631\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"343\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h5/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 7," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 495," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"211\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"708\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 212," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 495," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"425\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"708\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 426," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 495," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"632\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"708\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 7," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 709," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"211\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"900\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d5.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 212," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 709," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"425\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"900\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d6.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 426," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 709," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"632\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"900\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h5/d7.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"height\": 900," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h5/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h5.
        t.setPhoto("templete/h5/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for seven cells.
        t.setType(3);
        return t;
    }

    /**
     * Three-cell layout on a 640 by 900 canvas, assets under templete/h6. The first cell is a tall
     * panel, 24–336 by 135–824, 312 wide and 689 tall. The other two are equal 174-pixel squares,
     * at 262–436 by 426–600 and at 313–487 by 274–448. Each square overlaps the panel's right edge
     * and the two squares also overlap each other, over x 313–436 and y 426–448.
     */
    public static Templete createTemplete6(){
        // New unseeded Random for this template.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Only the two squares carry a colour string and a padding of 5; the panel has only its
        // default image. The list order is panel, lower square, upper square, and the JSON array
        // keeps that order. count 3.
        t.setJson("{\"count\": 3,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 24," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 135," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"336\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"824\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h6/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 262," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 426," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"436\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"600\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#F8EBB5\"," +
                "\t\t\"padding\":5," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h6/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 313," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 274," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"487\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"448\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"background\":\"#F8EBB5\"," +
                "\t\t\"padding\":5," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h6/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"height\": 900," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h6/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h6.
        t.setPhoto("templete/h6/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for three cells.
        t.setType(3);
        return t;
    }

    /**
     * Two filtered cells stacked along the right side of a 640 by 459 canvas, assets under
     * templete/h7. Both span x 155 to 640, reaching the right edge. The first runs from y 0 to 215
     * and the second from 219 to 445, leaving a 4-pixel gap between them and 14 pixels below the
     * second. Nothing is placed in the left 155-pixel band.
     */
    public static Templete createTemplete7(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Both entries are type 2, each with a filter PNG (t1, t2) paired with a default JPG (d1,
        // d2); count 2. The cells measure 485 by 215 and 485 by 226.
        t.setJson("{\"count\": 2,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 155," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"215\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h7/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h7/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 155," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 219," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"445\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h7/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h7/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"height\": 459," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h7/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h7.
        t.setPhoto("templete/h7/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for two cells.
        t.setType(3);
        return t;
    }

    /**
     * Three filtered cells on the same 640 by 459 canvas as createTemplete7, assets under
     * templete/h7-1. The cells are 155–619 by 0–375, 378–640 by 150–445, and a narrow 111-wide
     * strip, 529–640 by 0–226, at the top right. Every pair of rectangles overlaps; for example,
     * the first and third share x 529–619 over y 0–226.
     */
    public static Templete createTemplete7_1(){
        // Independent Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // count 3 with three list entries, each with its own numbered filter (t1–t3) and default
        // (d1–d3) in list order. The second cell ends at y 445, the same bottom edge as the lower
        // cell of createTemplete7.
        t.setJson("{\"count\": 3,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 155," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"619\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"375\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h7-1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h7-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 378," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 150," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"445\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h7-1/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h7-1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 529," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"226\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h7-1/t3.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h7-1/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"height\": 459," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h7-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h7-1.
        t.setPhoto("templete/h7-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for three cells.
        t.setType(3);
        return t;
    }

    /**
     * Four framed cells on a 640 by 500 canvas, assets under templete/h8. The two columns meet at
     * about x 346–350. On the left, a cell at 70–346 by 21–207 sits above a narrower one at
     * 213–346 by 213–467. On the right, the band 350–626 is split at y 309–315 into cells spanning
     * 21–309 and 315–467. Both columns end at y 467, and the two right cells and the top-left cell
     * are 276 wide.
     */
    public static Templete createTemplete8(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Each entry lists "default" first, then a colour string and padding 3; the colour string
        // is the same one the createTemplete4 grid uses. count 4 matches the list.
        t.setJson("{\"count\": 4,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 70," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 21," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"346\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"207\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h8/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":3" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 350," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 21," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"626\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"309\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h8/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":3" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 213," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 213," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"346\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"467\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h8/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":3" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 350," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 315," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"626\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"467\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h8/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":3" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h8/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h8.
        t.setPhoto("templete/h8/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for four cells.
        t.setType(3);
        return t;
    }

    /**
     * Two framed cells on the same 640 by 500 canvas as createTemplete8, assets under
     * templete/h8-1. A wide cell at 127–623 by 22–211 (496 wide) sits above a 400-wide cell at
     * 222–622 by 215–462. Both use the same colour string and padding 3 as the four-cell version.
     */
    public static Templete createTemplete8_1(){
        // Independent Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // count 2 matches the list. The right edges at 623 and 622 stop 17 and 18 pixels short of
        // the 640 canvas width.
        t.setJson("{\"count\": 2,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 127," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 22," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"623\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"211\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h8-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":3" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 222," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 215," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"622\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"462\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h8-1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"background\":\"#8B5912\"," +
                "\t\t\"padding\":3" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h8-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h8-1.
        t.setPhoto("templete/h8-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for two cells.
        t.setType(3);
        return t;
    }

    /**
     * Two default-only cells pinned to the left and right edges of a 640 by 500 canvas, assets
     * under templete/h9. They span x 0–215 and 427–640, both from y 107 to 395, so they are 215
     * and 213 wide and 288 tall. The band from x 215 to 427 between them holds no cell.
     */
    public static Templete createTemplete9(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Neither entry has a filter, colour or padding, and the JSON has no plugins key; count 2.
        t.setJson("{\"count\": 2,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 107," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"215\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"395\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h9/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 427," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 107," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"395\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h9/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h9/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h9.
        t.setPhoto("templete/h9/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for two cells.
        t.setType(3);
        return t;
    }

    /**
     * Four filtered cells plus one full-canvas plugin on a 640 by 900 canvas, assets under
     * templete/h10. A large cell at 46–481 by 260–690 has three smaller ones along its right side:
     * 444–563 by 355–468, 428–573 by 479–621 and 309–462 by 592–740. Each of the three overlaps
     * the large cell's rectangle. The plugin rectangle, 0–640 by 0–900, equals the canvas.
     */
    public static Templete createTemplete10(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // The list's opening bracket and the first entry's brace share one string fragment; the
        // concatenated JSON is the same as if they were split. The plugin's right and bottom
        // values of "640" and "900" match the width and height fields, so changing the canvas size
        // means changing them as well.
        t.setJson("{\"count\": 4,\"list\": [    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 46," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 260," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"481\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"690\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h10/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h10/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 444," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 355," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"563\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"468\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h10/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h10/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 479," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"573\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"621\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h10/t3.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h10/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 309," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 592," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"462\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"740\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h10/t4.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h10/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h10/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"900\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 900," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h10/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h10.
        t.setPhoto("templete/h10/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for this four-cell layout, unlike the one-cell variant saved after it.
        t.setType(3);
        return t;
    }

    /**
     * 单图绘制
     */
    public static Templete createTemplete10_1(){
        // One filtered cell and a full-canvas plugin on a 640 by 900 canvas, assets under
        // templete/h10-1. The cell spans 40–542 by 250–722, which is 502 wide and 472 tall. The
        // plugin covers 0–640 by 0–900. A fresh Random supplies the counts and level for this
        // template alone.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid from the four-cell createTemplete10.
        t.setGid(GID.gid());
        t.setHot(true);
        // count 1 with a single list entry. This factory and createTemplete11 are the only ones
        // whose list holds one cell.
        t.setJson("{\"count\": 1,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 40," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 250," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"542\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"722\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h10-1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h10-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h10-1/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"900\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 900," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h10-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h10-1.
        t.setPhoto("templete/h10-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 2 rather than the 3 set by multi-cell layouts. createTemplete10, the four-cell
        // layout saved just before this one, sets 3.
        t.setType(2);
        return t;
    }

    /**
     * 单图绘制
     */
    public static Templete createTemplete11(){
        // One filtered cell with a full-canvas plugin on a 640 by 500 canvas, assets under
        // templete/h11. The cell starts at the left edge and spans 0–547 by 60–462, making it 547
        // wide and 402 tall. The plugin covers 0–640 by 0–500. This method also creates its own
        // unseeded Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // As in createTemplete10, the list's opening bracket and the first entry's brace share one
        // string fragment. count 1 with one entry; the plugin is outside the count.
        t.setJson("{\"count\": 1,\"list\": [    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 60," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"547\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"462\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h11/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h11/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h11/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"500\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h11/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h11.
        t.setPhoto("templete/h11/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 2, like createTemplete10_1, the other one-cell layout. Its variant
        // createTemplete11_1 has three cells and sets 3.
        t.setType(2);
        return t;
    }

    /**
     * Three filtered cells and a full-canvas plugin on the same 640 by 500 canvas as
     * createTemplete11, assets under templete/h11-1. The cells form a staggered, overlapping row:
     * 0–189 by 60–386, 128–388 by 64–388 and 242–546 by 128–461. Neighbouring cells share x
     * 128–189 and x 242–388. Together they span x 0 to 546, close to the single cell of
     * createTemplete11 at 0–547.
     */
    public static Templete createTemplete11_1(){
        // Independent Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Each entry has its own numbered filter (t1–t3) and default (d1–d3) in list order. The
        // plugin again fills 0–640 by 0–500, and count 3 covers the list only.
        t.setJson("{\"count\": 3,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 60," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"189\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"386\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h11-1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h11-1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 128," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 64," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"388\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"388\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h11-1/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h11-1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 242," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 128," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"546\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"461\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h11-1/t3.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h11-1/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h11-1/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"500\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 500," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h11-1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h11-1.
        t.setPhoto("templete/h11-1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for three cells, unlike the one-cell createTemplete11.
        t.setType(3);
        return t;
    }


    /**
     * Three default-only cells and a full-canvas plugin on a 640 by 1000 canvas, assets under
     * templete/h12. Two 234-tall corner cells sit at the top, at x 0–194 and 441–640. A full-width
     * cell covers 0–640 by 478–1000, reaching the bottom edge. The plugin covers 0–640 by 0–1000.
     */
    public static Templete createTemplete12(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // No cell covers x 194–441 between the top corners or the band from y 234 to 478; the
        // plugin rectangle spans those areas too. The bottom cell is 640 by 522, and its bottom
        // value of "1000" equals the height field.
        t.setJson("{\"count\": 3,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"194\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"234\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h12/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 441," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"234\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h12/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 478," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"1000\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h12/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h12/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"1000\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 1000," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h12/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h12.
        t.setPhoto("templete/h12/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for three cells.
        t.setType(3);
        return t;
    }

    /**
     * Four cells that mix both entry forms, on a 640 by 1000 canvas with a full-canvas plugin,
     * assets under templete/h13. In the list, default-only cells at 51–419 by 372–912 and 283–564
     * by 72–492 alternate with filtered cells at 16–190 by 211–431 and 439–619 by 430–660. Each
     * rectangle overlaps at least one other; for example, the first and third share x 283–419 over
     * y 372–492.
     */
    public static Templete createTemplete13(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Filter files are numbered by filtered entry, not by list position: the second entry
        // pairs t1.png with d2.jpg, and the fourth pairs t2.png with d4.jpg. So the t and d
        // numbers of one cell need not match. count 4 counts both entry forms.
        t.setJson("{\"count\": 4,\"list\": [" +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 51," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 372," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"419\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"912\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h13/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 16," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 211," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"190\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"431\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h13/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h13/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 0," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 283," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 72," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"564\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"492\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h13/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 439," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 430," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"619\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"660\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/h13/t2.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/h13/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +
                "\"plugins\":[" +
                "    {" +
                "        \"sourceType\": 2," +
                "\t\t \"source\" : \"templete/h13/g1.png\"," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 0," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"640\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"1000\"," +
                "                \"type\": 1" +
                "            }" +
                "        }" +
                "    }" +
                "]," +
                "\"height\": 1000," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/h13/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/h13.
        t.setPhoto("templete/h13/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3 for four cells.
        t.setType(3);
        return t;
    }

    /**
     * Ten-cell grid on a 640 by 1000 canvas, assets under templete/m1. Each cell is 185 wide and
     * 219 tall. Columns start at x 26, 223 and 428, and rows at y 34, 263, 495 and 725. The first
     * two rows leave the left column empty, so the grid holds 2 + 2 + 3 + 3 = 10 cells, matching
     * count 10. It is the last template buildData saves.
     */
    public static Templete createTempleteMenu1(){
        // Fresh Random.
        Random r = new Random();
        Templete t = new Templete();
        t.setBuy(false);
        t.setDescribe("品味生活，品味美食");
        t.setDownCount(r.nextInt(999999));
        // Separate gid.
        t.setGid(GID.gid());
        t.setHot(true);
        // Every entry reuses the same t1.png filter and fg1.png foreground, differing only in its
        // rectangle and its default image, d1 to d10; no other factory uses "foreground". Worked
        // example: the last cell spans 428–613 by 725–944, which is 185 by 219. The JSON has no
        // plugins array.
        t.setJson("{\"count\": 10,\"list\": [" +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 223," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 34," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"408\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"253\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d1.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 34," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"613\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"253\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d2.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 223," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 263," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"408\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"482\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d3.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 263," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"613\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"482\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d4.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 26," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 495," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"211\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"714\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d5.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 223," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 495," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"408\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"714\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d6.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 495," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"613\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"714\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d7.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 26," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 725," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"211\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"944\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d8.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 223," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 725," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"408\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"944\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d9.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }," +
                "    {" +
                "        \"type\": 2," +
                "        \"rect\": {" +
                "            \"left\": {" +
                "                \"value\": 428," +
                "                \"type\": 1" +
                "            }," +
                "            \"top\": {" +
                "                \"value\": 725," +
                "                \"type\": 1" +
                "            }," +
                "            \"right\": {" +
                "                \"value\": \"613\"," +
                "                \"type\": 1" +
                "            }," +
                "            \"bottom\": {" +
                "                \"value\": \"944\"," +
                "                \"type\": 1" +
                "            }" +
                "        }," +
                "\t\t\"filter\":{" +
                "\t\t\t\"filter\":{" +
                "\t\t\t\t\"source\":\"templete/m1/t1.png\"," +
                "\t\t\t\t\"sourceType\":2" +
                "\t\t\t}" +
                "\t\t}," +
                "\t\t\"default\":{" +
                "\t\t\t\"source\":\"templete/m1/d10.jpg\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}," +
                "\t\t\"foreground\":{" +
                "\t\t\t\"source\":\"templete/m1/fg1.png\"," +
                "\t\t\t\"sourceType\":2" +
                "\t\t}" +
                "    }" +
                "]," +

                "\"height\": 1000," +
                "\"width\": 640," +
                "\"background\": {\"type\" : 3, \"value\" : \"templete/m1/bg.jpg\"}}");
        t.setKeyword("封面,单品,组合,情调,奇妙");
        // Level 0 to 4.
        t.setLevel(r.nextInt(5));
        t.setLike(false);
        t.setLikeCount(r.nextInt(999999));
        // Thumbnail from templete/m1.
        t.setPhoto("templete/m1/small.jpg");
        t.setPrice(0f);
        t.setTitle("品味生活，品味美食");
        // Type 3, as in every multi-cell layout here.
        t.setType(3);
        return t;
    }
}
