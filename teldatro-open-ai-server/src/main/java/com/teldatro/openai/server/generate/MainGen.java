/*
 * Generates MyBatis-Plus source files from the live schema of two tables,
 * open_ai_validated_picture_confidence and open_ai_validated_config, using Freemarker templates.
 * The builder chain sets the connection, the Java and mapper XML output folders, a column type
 * mapping, the module name and the table list. Nothing is generated until execute() runs at the
 * end of the chain.
 */
package com.teldatro.openai.server.generate;

import com.baomidou.mybatisplus.generator.FastAutoGenerator;
import com.baomidou.mybatisplus.generator.config.OutputFile;
import com.baomidou.mybatisplus.generator.config.rules.DbColumnType;
import com.baomidou.mybatisplus.generator.engine.FreemarkerTemplateEngine;

import java.sql.Types;
import java.util.Collections;

import org.apache.ibatis.type.JdbcType;

public class MainGen {
    public static final String THIS_MODULE_NAME = "db";

    /**
     * Passed to FastAutoGenerator.create; the generator reads table and column metadata over this
     * JDBC connection, so it must reach a MySQL server holding both included tables.
     */
    public static final String DB_URL = "jdbc:mysql://db.example:3306/open-ai";
    public static final String DB_USERNAME = "root";
    public static final String DB_PASSWORD = "<DB_PASSWORD>";



    public static void main(String[] args) {
        FastAutoGenerator.create(DB_URL, DB_USERNAME, DB_PASSWORD)
                .globalConfig(builder -> builder
                        .author("developer")
                        .outputDir("/Users/developer/IdeaProjects/sample-openai/sample-openai-server/src/main/java/com/generator") // 指定输出目录
                )
                .dataSourceConfig(builder -> builder
                        .typeConvertHandler((globalConfig, typeRegistry, metaInfo) -> {
                            // SMALLINT columns become Integer fields instead of the registry
                            // default, found by comparing the JdbcType's numeric code with
                            // java.sql.Types.
                            if (metaInfo.getJdbcType().TYPE_CODE == Types.SMALLINT) {
                                // 自定义类型转换
                                return DbColumnType.INTEGER;
                            }

                            // TINYINT columns likewise become Integer.
                            if (JdbcType.TINYINT == metaInfo.getJdbcType()) {
                                return DbColumnType.INTEGER;
                            }
                            // Every other column keeps the registry's default type.
                            return typeRegistry.getColumnType(metaInfo);}))
                .packageConfig(builder -> builder.moduleName("system")
                        .pathInfo(Collections.singletonMap(OutputFile.xml, "/Users/developer/IdeaProjects/sample-openai/sample-openai-server/src/main/resources/mapper")) // 设置mapper.xml生成路径
                )
                .strategyConfig(builder -> builder.addInclude("open_ai_validated_picture_confidence")
                        .addInclude("open_ai_validated_config")
                )
                .templateEngine(new FreemarkerTemplateEngine()) // 使用Freemarker引擎模板，默认的是Velocity引擎模板
                .execute();
    }
}
