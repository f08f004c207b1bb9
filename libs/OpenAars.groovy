// Opens the AARs: classes into this module's jars, resources (rewritten for Debian's aapt) into target/aar/<name>/.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def target = new File(project.build.directory)
def mainOut = new File(project.build.outputDirectory)
def testOut = new File(target, 'test-aar-classes')
def resRoot = new File(target, 'aar')
def stamp = new File(target, 'aar.stamp')
def aars = project.artifacts.findAll { it.type == 'aar' }
def key = aars.collect { "${it.id}:${it.scope}" }.sort().join('\n') + new File(project.basedir, 'OpenAars.groovy').text.hashCode()
if (stamp.exists() && stamp.text == key) { log.info('AARs already opened'); return }
[mainOut, testOut, resRoot].each { it.deleteDir(); it.mkdirs() }

def unpackJar = { InputStream input, File out ->
    def zin = new ZipInputStream(input)
    def e
    while ((e = zin.nextEntry) != null) {
        def n = e.name
        if (e.directory || n == 'module-info.class' || n.endsWith('/module-info.class') || n ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|MF)/) continue
        def f = new File(out, n)
        f.parentFile.mkdirs()
        f.withOutputStream { it << zin }
    }
}

aars.each { a ->
    def test = a.scope == 'test'
    def name = "${a.groupId}__${a.artifactId}"
    def zip = new ZipFile(a.file)
    zip.entries().each { e ->
        def n = e.name
        if (n == 'classes.jar' || (n.startsWith('libs/') && n.endsWith('.jar'))) {
            zip.getInputStream(e).withStream { unpackJar(it, test ? testOut : mainOut) }
        } else if (!test && !e.directory && (n.startsWith('res/') || n == 'R.txt' || n == 'AndroidManifest.xml')) {
            // aapt here knows API 29: drop folders qualified for API 30 and up
            def m = n =~ /^res\/[^\/]*-v(\d+)[^\/]*\//
            if (m.find() && m.group(1).toInteger() >= 30) return
            def f = new File(resRoot, "$name/$n")
            f.parentFile.mkdirs()
            zip.getInputStream(e).withStream { ins -> f.withOutputStream { it << ins } }
        }
    }
    zip.close()
}

// The plain rewrites Debian's aapt needs in the libraries' resources.
resRoot.eachDir { lib ->
    def res = new File(lib, 'res')
    if (!res.exists()) return
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(?s)<macro name="[^"]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/<attr\b[^>]*>/) { tag -> tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag }
            t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
            t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        } else {
            t = t.replace('"@id/', '"@+id/')
        }
        if (t.contains('@macro/')) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, m -> macros[m] ?: all }
        if (t != o) f.text = t
    }
    def manifest = new File(lib, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? ((manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    if (pkg) new File(lib, 'package.txt').text = pkg
}
stamp.text = key
