/*
 * Generates at compile time one Kotlin object BrokerDataBinding in com.netease.ps.broker.bind,
 * holding a bind overload for each root class that has fields annotated with BrokerDataBind. Each
 * overload takes the instance and a nullable Intent and returns early on null. Otherwise it wraps
 * the intent in BrokerDataHandler and assigns each annotated field from getData under the
 * annotation's key, using the field's type mapped to Kotlin. The object is built up across the
 * loop over root elements and written once through the Filer at the end.
 */
package com.netease.ps.broker.annotation

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.TypeName
import com.squareup.kotlinpoet.TypeSpec
import com.squareup.kotlinpoet.asTypeName
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.name.FqName
import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.Element
import javax.lang.model.element.TypeElement
import javax.tools.Diagnostic

@SupportedSourceVersion(SourceVersion.RELEASE_8)
class BrokerDataBindProcessor : AbstractProcessor() {

    override fun getSupportedAnnotationTypes(): MutableSet<String> {
        return mutableSetOf(BrokerDataBind::class.java.name)
    }

    override fun process(annotations: MutableSet<out TypeElement>?, roundEnv: RoundEnvironment?): Boolean {
        // Rounds without BrokerDataBind annotations generate nothing and leave the annotations
        // unclaimed.
        if (annotations.isNullOrEmpty()) {
            return false
        }

        try {
            val fileSpec = FileSpec.builder("com.netease.ps.broker.bind", "BrokerDataBinding").apply {
                addImport("com.netease.ps.broker.core", "BrokerDataHandler")
            }
            val typeSpec = TypeSpec.objectBuilder("BrokerDataBinding")

            // Every root element is scanned, not only annotated ones; a class gets a bind overload
            // only if at least one field has the annotation with a non-empty key, which the empty
            // flag tracks.
            roundEnv?.rootElements?.forEach { element ->
                // activity package name
                val pn = element.enclosingElement.toString()
                // activity simple name
                val cn = element.simpleName.toString()
                // 方法内有变量
                var empty = true
                val funSpec = FunSpec.builder("bind").apply {
                    addModifiers(KModifier.PUBLIC)
                    returns(Unit::class)
                    // The parameter type is rebuilt from the enclosing element and the simple
                    // name, so a top-level class MainActivity in package com.example becomes
                    // com.example.MainActivity.
                    addParameter("clazz", ClassName(pn, cn))
                    addParameter("intent", ClassName("", "android.content.Intent").copy(nullable = true))
                    addStatement("intent ?: return")
                    addStatement("val handler = BrokerDataHandler(intent)")
                    element.enclosedElements?.forEach { child ->
                        if (child.kind.isField) {
                            val annotation = child.getAnnotation(BrokerDataBind::class.java)
                            if (annotation != null && annotation.key.isNotEmpty()) {
                                beginControlFlow("try")
                                addStatement("val value = handler.getData(%S, %T::class.java)", annotation.key, javaToKotlinType(child))
                                // With ignoreOriginValue, a null result still overwrites the
                                // field; otherwise the generated if keeps the field's current
                                // value when getData returns null.
                                if (annotation.ignoreOriginValue) {
                                    addStatement("clazz.%N = value", child.simpleName.toString())
                                } else {
                                    addStatement("if (value != null)")
                                    addStatement("clazz.%N = value", child.simpleName.toString())
                                }
                                endControlFlow()
                                // Each field gets its own generated try/catch, so one failing
                                // lookup or assignment does not stop the remaining fields.
                                beginControlFlow("catch (e: Exception)")
                                addStatement("e.printStackTrace()")
                                endControlFlow()
                                empty = false
                            }
                        }
                    }
                }

                if (!empty) {
                    typeSpec.addFunction(funSpec.build())
                }
            }
            processingEnv.filer?.let {
                try {
                    fileSpec.addType(typeSpec.build()).build().writeTo(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            processingEnv.messager.printMessage(Diagnostic.Kind.NOTE, "BrokerDataBindProcessor fail \n$e")
        }

        return true
    }

    private fun javaToKotlinType(element: Element): TypeName {
        // Maps a Java name such as java.lang.String to kotlin.String through JavaToKotlinClassMap;
        // types with no mapping keep their original TypeName.
        val kotlinTypeName = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(FqName(element.asType().asTypeName().toString()))?.asSingleFqName()?.asString()
        return kotlinTypeName?.let { ClassName.bestGuess(it) } ?: element.asType().asTypeName()
    }
}
